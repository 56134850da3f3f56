/*
 * Main window of a Swing desktop app. main schedules showScreen on the event dispatch thread,
 * which sets the Nimbus look and feel, runs the licence check, and only then builds the frame. The
 * panel's constructor puts a menu bar with File and Help menus above a split pane, with a TestArap
 * on the left and a Sozluk on the right. The Exit item and the frame's close button both end the
 * JVM.
 */
package net.galteza.arapca;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.galteza.arac.LC;

public final class EGDEARSozluk extends JPanel
{
    /**
     * Also serves as the parent component for the Guide and Visit dialogs, so those dialogs are
     * positioned relative to the menu bar.
     */
    private final JMenuBar mb = new JMenuBar();

    private EGDEARSozluk()
    {
        super(new BorderLayout());

        // The menu bar sits in its own panel placed NORTH inside this content pane, rather than
        // being installed through the frame's setJMenuBar.
        JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(BorderLayout.CENTER, mb);
        add(BorderLayout.NORTH, pnl);

        JMenu fileMenu = new JMenu("File");
        mb.add(fileMenu);

        JMenuItem exitItem = new JMenuItem("Exit");
        exitItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Ends the JVM with status 0, a normal quit.
                System.exit(0);
            }
        });
        fileMenu.add(exitItem);

        // Final so the anonymous Guide listener can capture it. It is assigned exactly once, after
        // the buffer is filled.
        final String REHBER;
        StringBuffer sb = new StringBuffer();
        sb.append("Hi,\n");
        sb.append("Firstly click 'Load' Button and generate database\n");
        sb.append("Then you can select new questions by clicking\n"
                + "    'Renew' button.\nOnly click the the correct answer from list.\n");
        sb.append("\n");
        sb.append("German-Arabic Dictionary: Enter German word in German text field\n");
        sb.append("Arabic-German Dictionary: Enter Arabic word in Arabic text field\n");
        sb.append("    using Character menues.\n");
        sb.append("\n");
        sb.append("P.S:\nFull Version German-Arabic Dictionary contains 6500 entries.\n");
        sb.append("Full Version Arabic-German Dictionary contains 5800 entries.\n");
        sb.append("\nIn demo version the dictionaries only can access\n");
        sb.append("some words that starts with 'k' character,\nAnd in demo version, in test section you only\n");
        sb.append("can see same words. "
                + "But the full version generates\n"
                + "thousands of different questions.\n");
        sb.append("\nCopyright@ Deniz Kaya, " + "contact@mail.example\n"
                + "All Rights Are Reserved.\n"
                + "Pzt 15 Mar 2010 14:20:56 EET, Sivas/Turkey\n");
        sb.append("http://www.dictionary.example (Turkish Page)\n");
        sb.append("http://www.dictionary.example/eng.html (English Page)\n");
        sb.append("\n");
        REHBER = sb.toString();
        sb = null;

        JMenu helpMenu = new JMenu("Help");
        mb.add(helpMenu);

        JMenuItem guideItem = new JMenuItem("Guide");
        guideItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Shows the guide text in a modal message dialog. The text is built once per
                // panel, not on each click.
                JOptionPane.showMessageDialog(mb, REHBER);
            }
        });
        helpMenu.add(guideItem);

        helpMenu.addSeparator();

        JMenuItem visitItem = new JMenuItem("Visit");
        visitItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {

                    // The launched process is not waited for. Any exception, such as the command
                    // not being found, shows the error dialog instead.
                    Runtime.getRuntime().
                            exec("explorer " + "http://www.dictionary.example/eng.html");

                } catch (Exception ex)
                {

                    JOptionPane.showMessageDialog(mb, "Error!\n"
                            + "www.dictionary.example/eng.html");
                }
            }
        });
        helpMenu.add(visitItem);



        // The test panel becomes the split pane's left side and the dictionary its right.
        // One-touch arrows let the user collapse either side.
        TestArap test = new TestArap();

        Sozluk dict = new Sozluk();

        JSplitPane jsplp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, test, dict);
        jsplp.setOneTouchExpandable(true);
        add(BorderLayout.CENTER, jsplp);
    }
    private static final void setLF()
    {
        try
        {
            // Nimbus is looked up by class name. If it cannot be loaded or is unsupported, the
            // stack trace is printed and the default look and feel stays. This runs before any
            // component is built, so every component picks up the chosen look.
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static final String getLC()
    {
        // A second character-by-character copy of the string in LC.getLC. controlLC compares the
        // two, so changing only one of them makes the program exit at startup.
        StringBuffer b = new StringBuffer();
        b.append('1');
        b.append('2');
        b.append('7');
        b.append('.');
        b.append('0');
        b.append('.');
        b.append('0');
        b.append('.');
        b.append('1');
        b.append(';');
        b.append(' ');
        b.append('D');
        b.append('e');
        b.append('n');
        b.append('i');
        b.append('z');
        b.append(' ');
        b.append('K');
        b.append('a');
        b.append('y');
        b.append('a');
        b.append(';');
        b.append(' ');
        b.append('I');
        b.append('s');
        b.append(' ');
        b.append('B');
        b.append('a');
        b.append('n');
        b.append('k');
        b.append(';');
        b.append(' ');
        b.append('1');
        b.append('2');
        b.append('3');
        b.append('4');
        b.append('5');
        b.append('6');
        b.append('7');
        b.append('8');
        b.append('9');
        b.append(';');
        b.append(' ');
        b.append(';');
        String result = b.toString();
        return result;
    }

    // Exits when the local licence string differs from the one in LC.
    private static final void controlLC()
    {
        // equals compares content, so the two separately built strings match when their characters
        // agree. On a mismatch, an error dialog with no parent is shown and the JVM ends with
        // status -1 before any window exists.
        if (!getLC().equals(LC.getLC()))
        {
            JOptionPane.showMessageDialog(null, "Corrupted Files Error!\n"
                    + "Program Exiting!");
            System.exit(-1);
        }
    }

    private static final void showScreen()
    {
        setLF();
        // Runs before the frame is created, so a failed check exits without ever showing the main
        // window.
        controlLC();
        JFrame frame = new JFrame("DEMO_German-Arabic Dictionary And Word Test");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JComponent newContentPane = new EGDEARSozluk();
        newContentPane.setOpaque(true);

        frame.setContentPane(newContentPane);

        // pack lays out the components and makes the frame displayable. setSize then replaces the
        // packed size with a fixed 640 by 480.
        frame.pack();
        frame.setSize(640, 480);
        frame.setResizable(true);
        // A null argument centres the frame on the screen. This comes after setSize so the
        // centring uses the final size.
        frame.setLocationRelativeTo(null);

        frame.setVisible(true);
    }

    /**
     * Returns a fixed attribution string. printInfo writes it to standard output.
     */
    public static final String getAuthor()
    {
        return "Copyright@ Deniz Kaya, "
                + "contact@mail.example , dictionary.example";
    }

    public static final void printInfo()
    {
        System.out.println(getAuthor());
    }

    public static final void main(String[] args)
    {
        // Swing components should be created on the event dispatch thread, so all window setup is
        // queued there and main returns at once.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                showScreen();
            }
        });
    }
}
