/*
 * Runs a Swing word quiz. The Load button starts a thread that reads every file in a data
 * directory into question records. Each shuffle shows one record's question with its options, and
 * picking an option scores it and fetches the next question. The load fills allwords and wlen;
 * shuffle sets PREGUNTO, ANSWER and CRT, which the selection listener then checks, and shuffle
 * returns nothing until the load has set wlen. Each answer counts toward a demo limit on answers
 * and elapsed time, and passing either shows an HTML notice and exits the process.
 */
package net.galteza.arapca;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.galteza.arac.Answer;
import net.galteza.arac.ArNum;
import net.galteza.arac.LC;
import net.galteza.volume.XPlay;

public final class TestArap extends JPanel
{

    /**
     * One record per directory entry, in listFiles order; an entry is null when its file failed to
     * read.
     */
    private static ArNum[] allwords;

    /**
     * Stays -1 until the load's final event-thread step sets it, so shuffle returns null before
     * then.
     */
    private int wlen = -1;

    private DefaultListModel listModel;

    /**
     * The current question and answer text, set only when shuffle finds a valid "question=answer"
     * line.
     */
    private String PREGUNTO = "", ANSWER = "";

    /**
     * One more than the list index of the correct option; -3 means no index plus one can match
     * before the first question.
     */
    private int CRT = -3;

    private final XPlay xplay = new XPlay();

    private static String dirname = "azu";

    private JButton loadButton, shuffleButton;

    private static JList optionsBox;

    private int skor = 0;

    private final Random random = new Random();

    private JProgressBar bar = new JProgressBar();

    private final JLabel quesLabel = new JLabel("Soru: ", SwingConstants.LEFT), infoLabel = new JLabel("", SwingConstants.LEFT);

    private final Color SAD = new Color(0x444444), OKAY = Color.green.darker();

    /**
     * Answers given since start, checked against the demo limit in cntrxc.
     */
    private static int rxc = 0;

    /**
     * Time of class initialisation, so the ten-minute limit is measured from program start, not
     * from loading.
     */
    private static final long lold = System.currentTimeMillis();

    /**
     * 60 * 10 * 1000 ms is ten minutes.
     */
    private static final long ltime = 60 * 10 * 1000L;

    private static StringBuffer sbde = new StringBuffer();

    private static final JOptionPane optionPane = new JOptionPane();

    private static final JEditorPane pane = new JEditorPane("text/html", "");
    /**
     * Builds the HTML notice that cntrxc shows before exiting, and makes its pane show a hand
     * cursor while hovered.
     */
    static
    {
        sbde.append("<html><body>");
        sbde.append("This is demo version.<br>");
        sbde.append("In demo version you can only access some words<br>");
        sbde.append("that starts with 'k' character.<p>");
        sbde.append("And you can use demo version within<br>");
        sbde.append("periods for 10 minutes or less.<p>");
        sbde.append("Demo version only get same words<br>");
        sbde.append("reading them from static arrays.<br>");
        sbde.append("But the full version, generates thousands of<br>");
        sbde.append("different questions getting them from a big database.<p>");
        sbde.append("If you want to use this program with its all<br>");
        sbde.append("features, you must <a href=\"" + "http://www.wordshop.example/eng.html" + "\">buy now</a> it!");
        sbde.append("<p>");
        sbde.append("You can buy it on<br>");
        sbde.append("<a href=\"" + "http://www.wordshop.example/eng.html" + "\">" + "http://www.wordshop.example/eng.html"
                + "</a><br>");
        sbde.append("from<br>");
        sbde.append("<b><i><u>'Joyful Dictionaries'</u></i></b> section.<br>");
        sbde.append("</body></html>");
        pane.setPreferredSize(new Dimension(360, 350));
        pane.setText(sbde.toString());
        pane.setEditable(false);
        pane.setDragEnabled(true);
        pane.addMouseListener(new MouseAdapter()
        {
            public void mouseEntered(MouseEvent mouseEvent)
            {
                pane.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            public void mouseExited(MouseEvent mouseEvent)
            {
                pane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }

            // Runs an external explorer command with the site address and blocks until it exits;
            // any exception shows a message dialog instead.
            private void runtime()
            {
                try
                {
                    Runtime.getRuntime().exec("explorer http://www.wordshop.example").waitFor();
                }
                catch (Exception exception)
                {
                    JOptionPane.showMessageDialog(optionsBox, "Could not access to www.wordshop.example/eng.html !");
                }
            }

            // The cursor is reset after the command returns, since the pointer may still be over
            // the pane.
            public void mouseClicked(MouseEvent e)
            {
                runtime();
                pane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });
    }

    /**
     * The six grid rows take the six components in the order they are added: load button,
     * question, options, shuffle button, progress bar, score.
     */
    protected TestArap()
    {
        super(new GridLayout(6, 0, 1, 1));
        xplay.setVolumes();
        setBorder(BorderFactory.createTitledBorder("Sözcük Testi"));

        loadButton = new JButton("Yükle");
        loadButton.addActionListener(new LoadListener());
        add(loadButton);

        quesLabel.setForeground(Color.BLUE);
        quesLabel.setFont(new Font("Serif", Font.BOLD, 14));
        add(quesLabel);

        shuffleButton = new JButton("Tazele (ALT+E)");

        listModel = new DefaultListModel();
        optionsBox = new JList(listModel);
        optionsBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        optionsBox.setFont(LC.getArabicFont().deriveFont(Font.PLAIN, 30F));
        // Each selection scores the pick, requests the next question at once, and counts the
        // answer toward the demo limit.
        optionsBox.addListSelectionListener(new ListSelectionListener()
        {
            public final void valueChanged(ListSelectionEvent e)
            {
                // Clearing the list model for the next question fires this listener with no
                // selection; returning here keeps that from counting as an answer.
                if (optionsBox.getSelectedIndex() == -1)
                    return;
                // Option indices are offset by one from CRT because the options start after the
                // "question=answer" line. For example, if the answer was the record's fourth word,
                // CRT is 3 and picking list index 2 matches.
                if (optionsBox.getSelectedIndex() + 1 == CRT)
                {
                    infoLabel.setForeground(OKAY);
                    infoLabel.setText("Skor: " + (++skor));
                }
                else
                {
                    infoLabel.setForeground(SAD);
                    // A wrong pick shows the question with its answer and lowers the score, which
                    // can go below zero.
                    infoLabel.setText("" + PREGUNTO + ": " + ANSWER + " " + "Skor: " + (--skor));
                    xplay.play(xplay.getErrorBytes());
                }
                // Get a new question
                shuffleButton.doClick();
                // demo usage limit
                ++rxc;
                cntrxc();
            }
        });
        add(optionsBox);

        shuffleButton.setMnemonic('e');
        shuffleButton.addActionListener(new ShuffleListener());
        add(shuffleButton);

        bar.setStringPainted(true);
        bar.setMinimum(0);
        add(bar);
        infoLabel.setFont(new Font("Times New Roman", Font.BOLD, 14));
        infoLabel.setText("Skor: " + skor + "");
        add(infoLabel);
    }

    /**
     * Called after every answer; the limits are checked only then, not on a timer.
     */
    private static void cntrxc()
    {
        // 31 + 42 is 73, so the 74th answer ends the program.
        if (rxc > 31 + 42)
        {
            optionPane.showMessageDialog(optionsBox, pane);
            System.exit(-1);
        }
        if (System.currentTimeMillis() - lold > ltime)
        {
            optionPane.showMessageDialog(optionsBox, pane);
            System.exit(-1);
        }
    }

    /**
     * Prints one line: for each stack frame, the data file name, the frame's source file and line,
     * and the exception's cause when it has one.
     */
    private final void printException(File f, Exception e)
    {
        final StackTraceElement[] s = e.getStackTrace();
        final StringBuffer sb = new StringBuffer();
        Throwable th = null;
        for (StackTraceElement sh : s)
        {
            sb.append(f.getName());
            sb.append("; ");
            sb.append(sh.getFileName());
            sb.append("; ");
            sb.append(sh.getLineNumber());
            sb.append("; ");
            th = e.getCause();
            if (th != null)
                sb.append(th.toString());
        }
        System.out.println(sb.toString());
    }

 
    /**
     * Position of the last record asked; -1 before the first shuffle.
     */
    int wordIndex = -1;

    /**
     * Returns null, leaving the current question in place, when nothing is loaded or the record
     * lacks a non-blank question and answer on both sides of its first "=".
     */
    private Answer shuffle()
    {
        if (wlen < 1)
            return null;

        if (allwords == null)
            return null;

        // With wlen 3 the entries read are 0, 1, 2, then 0 on the wrap (index set to -1), then 0
        // again as the index moves to 0, so entry 0 is asked twice at each wrap.
        if (++wordIndex >= wlen)
            wordIndex = -1;

        final ArNum ts = allwords[wordIndex < 0 ? 0 : wordIndex];
        // A file that could not be read left a null entry; it asks no question.
        if (ts == null)
            return null;
        final String[] tmp = ts.getWords();

        if (ts.getWordsLength() < 1)
            return null;

        // Only the first word holds "question=answer"; the rest are the options.
        final String temp = tmp[0];
        int sep = temp.indexOf("=");
        if (sep == -1)
            return null;
        String PREG = temp.substring(0, sep);
        if (PREG.trim().length() < 1)
            return null;
        String ANS = temp.substring(sep + 1);
        if (ANS.trim().length() < 1)
            return null;

        PREGUNTO = PREG;
        ANSWER = ANS;

        // idx stays -1 when no word equals the answer ignoring case, so no option can then match
        // CRT.
        int idx = -1, i;
        final int length = tmp.length;
        for (i = 0; i < length; ++i)
        {
            if (tmp[i].equalsIgnoreCase(ANSWER))
            {
                idx = i;
                break;
            }
        }

        // The options are every word but the first, moved down one place into a four-slot array;
        // slots not filled stay null.
        String[] test = new String[4];
        System.arraycopy(tmp, 1, test, 0, length - 1);

        return new Answer(test, idx);
    }

    private final class LoadListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            new Thread()
            {
                public void run()
                {
                    load();
                }
            }.start();
        }

        /**
         * Reads up to five strings written with writeUTF: the "question=answer" line, then the
         * options; strings past the fifth are not read. readUTF throws at end of stream, which
         * ends the loop, and any slot not read stays null. Any other failure is printed and
         * returns null, and that null is stored in allwords.
         */
        private final ArNum getFromFile(File f)
        {

            ArNum ret = null;
            InputStream in;
            try
            {
                in = new FileInputStream(f);
                InputStream buffer = new BufferedInputStream(in);
                DataInputStream ois = new DataInputStream(buffer);
                String line = null;
                // Five slots: the question line plus four options.
                String[] tmp = new String[5];
                // Starts at -1 so the first string read goes into slot 0.
                int i = -1;
                try
                {
                    line = ois.readUTF();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                while (line != null)
                {
                    if (i >= 4)
                        break;
                    tmp[++i] = line;
                    try
                    {
                        line = ois.readUTF();
                    }
                    catch (Exception e)
                    {
                        line = null;
                    }
                }
                ois.close();
                buffer.close();
                in.close();

                ret = new ArNum(tmp);
                return ret;
            }
            catch (Exception e)
            {
                printException(f, e);
            }
            return ret;
        }

        /**
         * Runs on the thread started by LoadListener and reads the files of dirname; the widgets
         * are changed on the event thread. wlen is set there once the entries are filled, so it is
         * the directory entry count whether or not each file parsed.
         */
        private final void load()
        {
            final File[] fls = new File(dirname).listFiles();
            if (fls == null)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        JOptionPane.showMessageDialog(optionsBox, "Could not access to " + dirname + " !");
                    }
                });
                return;
            }
            final int length = fls.length;
            final Runnable step = new Runnable()
            {
                public void run()
                {
                    bar.setValue(bar.getValue() + 1);
                }
            };
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    bar.setMaximum(length);
                    bar.setValue(0);
                }
            });
            allwords = new ArNum[length];
            // Files are read one after another on this background thread; the event thread is only
            // sent updates.
            for (int i = 0; i < length; ++i)
            {
                allwords[i] = getFromFile(fls[i]);
                // The same step is posted once per file, so the bar reaches its maximum of length
                // once all steps have run.
                SwingUtilities.invokeLater(step);
            }
            // Posted after every step, so it runs after them; it swaps the grid for a border
            // layout with the question above, options in the centre, and the shuffle button and
            // score below.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    wlen = allwords.length;
                    bar.setValue(0);
                    loadButton.setEnabled(false);
                    remove(loadButton);
                    remove(bar);
                    setLayout(new BorderLayout());
                    add(quesLabel, BorderLayout.NORTH);
                    add(BorderLayout.CENTER, optionsBox);
                    JPanel p = new JPanel(new GridLayout(2, 0, 1, 1));
                    p.setPreferredSize(new Dimension(320, 50));
                    p.add(shuffleButton);
                    p.add(infoLabel);
                    add(p, BorderLayout.SOUTH);
                    revalidate();
                }
            });
        }

    }

    private final class ShuffleListener implements ActionListener
    {
        /**
         * Reached both from the button and from doClick in the selection listener.
         */
        public final void actionPerformed(ActionEvent e)
        {
            new Thread()
            {
                // Overriding start rather than run means no thread is created; getShuffle runs on
                // the thread calling start, which here is the event thread dispatching the click.
                public void start()
                {
                    getShuffle();
                }
            }.start();
        }

        private final void getShuffle()
        {
            if (allwords == null || wlen < 1)
                return;
            final Answer a = shuffle();
            if (a == null)
                return;
            // Clearing the list first clears the selection, which the listener ignores because the
            // index is then -1.
            listModel.removeAllElements();
            int i = -1;
            String[] content = a.getOptions();
            final int l = content.length;
            while (i++ < l - 1)
                listModel.addElement(content[i]);

            quesLabel.setText(PREGUNTO);
            // Set after the options are shown; until then the previous question's value is still
            // in place.
            CRT = a.getCorrect();

        }
    }

    private static final void setLF()
    {
        try
        {
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Exactly one data-directory argument is required; with none it prints usage and exits with
     * -1, and extra arguments are ignored.
     */
    private static final void usage(String[] args)
    {
        if (args.length < 1)
        {
            System.out.println("Usage:\n\tjava TestArap [<data_dir>]");
            System.out.println("Usage:\n\tjava TestArap azu");
            System.exit(-1);
        }
        dirname = args[0];
    }

    private static final void showScreen(String args[])
    {
        usage(args);
        setLF();
        JFrame frame = new JFrame("Test Word, wordshop.example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JComponent newContentPane = new TestArap();
        newContentPane.setOpaque(true);
        frame.setContentPane(newContentPane);

        frame.pack();
        frame.setSize(320, 240);
        frame.setResizable(false);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * Builds the window on the event thread; the look and feel is set before the panel is created
     * so the components use it.
     */
    public static final void main(final String[] args)
    {
        SwingUtilities.invokeLater(new Runnable()
        {

            public void run()
            {
                showScreen(args);
            }
        });
    }
}
