/*
 * Builds a Swing window for typing mathematical text: a tree of symbols on the left, superscript
 * and subscript menus, a plain-text editor in the center and a status label at the bottom. Picking
 * a leaf in the tree or one of the superscript or subscript menu items inserts that text at the
 * caret of the editor's document. Almost all state is static: the menu bar, menus, editor,
 * document, file choosers, help frame and the volatile stop flag. For that reason main lets the
 * window be built only once, and showFrame builds it on the event thread. Plain-text files are
 * read on a background thread that checks stop before each line, while the UTF open and save items
 * and Ctrl+C only show an HTML notice pane inside a dialog.
 */
package net.galteza.math;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.TextUI;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.Document;
import javax.swing.text.TextAction;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import net.galteza.arac.Icons;
import net.galteza.arac.Tool;
import net.galteza.filtre.Filter;
import net.galteza.filtre.FilterFN;

public class DemoMathematicalKeyboard extends JPanel implements Serializable, ActionListener, TreeSelectionListener {
    /**
     * This is the shared notice pane that red() shows in a message dialog, both for the UTF open
     * and save items and for the Ctrl+C binding of the editor. The static block below fills in its
     * HTML and attaches the mouse behaviour.
     */
    private static final JEditorPane pane = new JEditorPane("text/html", "");

    static {
        pane.setPreferredSize(new Dimension(325, 205));
        pane.setEditable(false);
        pane.setDragEnabled(true);
        StringBuffer buffer = new StringBuffer();
        buffer.append("<html><body>");
        buffer.append("<p>This is demo version. In demo version<br>");
        buffer.append("you cannot open and save UTF-8 files and<br>");
        buffer.append("you cannot copy contents.<br>");
        buffer.append("<p>");
        buffer.append("If you want to get a full version of this<br>");
        buffer.append("program you can buy now it from <a href=\"http://www.mathkeys.example/eng.html\">http://www.mathkeys.example/eng.html</a><br>");
        buffer.append("from the 'Useful Programs' Section.<br>");
        buffer.append("</body></html>");
        pane.setText(buffer.toString());

        // Over the pane the cursor becomes a hand, so the whole pane reads as a link. A click
        // anywhere on it, not only on the anchor text, runs the external command and then puts the
        // default cursor back.
        pane.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                pane.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            public void mouseExited(MouseEvent e) {
                pane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }

            public final void mouseClicked(MouseEvent e) {
                rt();
                pane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }

            private final void rt() {
                try {
                    // waitFor holds the click handler until the started process ends. An exception
                    // from either starting or waiting falls into the catch, which shows an error
                    // message over the menu bar.
                    final Process p = Runtime.getRuntime().exec("explorer http://www.mathkeys.example/eng.html");
                    p.waitFor();
                } catch (Exception qw) {
                    JOptionPane.showMessageDialog(mb, "Error: Could not found explorer\' program!");
                }
            }
        });
    }

    private static boolean turkish = false;

    static {
        // This must run before the menu fields below, because they read turkish while they are
        // initialized, and static initializers run in the order they appear. For example, a
        // default locale with language "tr" gives labels such as "Dosya", while "en" keeps "File".
        if (Locale.getDefault().getLanguage().toLowerCase().equals("tr")) {
            turkish = true;
            System.out.println("Bu bilgisayarın dili Türkçe'dir");
        }
    }

    private static final String SUPSTR_ENG = "<html><body>Enter sup string like this 5=7 for 5 <sup>7</sup></body></html>";
    private static final String SUPSTR_TR = "<html><body>Örnek: 5 <sup> 7 </sup>için 5=7 ifadesini gir.</body></html>";

    private static final String SUBSTR_ENG = "<html><body>Enter sub string like this 5=7 for 5 <sub>7</sub></body></html>";
    private static final String SUBSTR_TR  = "<html><body>Örnek: 5 <sub>7</sub>için 5=7 ifadesini gir.</body></html>";

    private static final Color WHITE = Color.WHITE;
    /**
     * The editor reads these colors when it is constructed, and the Color menu items replace them
     * later. They must be declared above txt so they are not null when MEditorPane's constructor
     * runs.
     */
    private static Color bgcolor = WHITE;
    private static final Color BLUE = Color.BLUE;
    private static Color fgcolor = BLUE;
    private static final Color GREEN = Color.green;
    private static final Color RED = Color.red;
    private static final Font LUCIDA = new Font("Lucida Sans Regular", Font.PLAIN, 14);
    private static Font font = LUCIDA;
    private static final Font fontMONO = new Font("Monospaced", Font.BOLD, 16);
    private static final Font LUCIDABOLD = new Font("Lucida Typewriter Bold", Font.BOLD, 14);
    private static final Dimension DIMENSION = new Dimension(125, 32);

    /**
     * Besides holding the menus, mb is the parent component for the file chooser and for every
     * message dialog in this class.
     */
    private static final JMenuBar mb = new JMenuBar();
    /**
     * getMenu and getItem read WHITE, BLUE and LUCIDA. Those constants are declared above, so they
     * are already set when these field initializers call the helpers.
     */
    private static final JMenu fileMenu = getMenu(turkish ? "Dosya" : "File");
    private static final JMenu colorMenu = getMenu(turkish ? "Renk" : "Color");
    private static final JMenu fontMenu = getMenu(turkish ? "Yazı" : "Font");
    private static final JMenu supMenu = getMenu(turkish ? "Üs Sayı" : "SuperScript");
    private static final JMenu subMenu = getMenu(turkish ? "Alt Sayı" : "SubScript");
    private static final JMenu processMenu = getMenu(turkish ? "Süreç" : "Process");
    private static final JMenu helpMenu = getMenu(turkish ? "Yardım" : "Help");
    /**
     * txt is built during static initialization, before any instance exists. Its constructor uses
     * fontMONO, bgcolor and fgcolor, so those fields must stay declared above this line.
     */
    private static final JEditorPane txt = new MEditorPane();
    /**
     * The document is captured once from txt. Every insertion and length check in this class goes
     * through this reference rather than asking txt for its document again.
     */
    private static final Document doc = txt.getDocument();
    /**
     * main sets this flag before the window is built and checks it on entry, so a second call in
     * the same JVM shows an error and exits.
     */
    private static boolean initialize = false;
    private static final JMenuItem newItem = getItem(turkish ? "Yeni" : "New");
    private static final JMenuItem sopenItem = getItem(turkish ? "Aç Metin" : "Open S");
    private static final JMenuItem openItem = getItem(turkish ? "Aç UTF" : "Open U");
    private static final JMenuItem saveItem = getItem(turkish ? "Kaydet UTF" : "Save  U");
    private static final JMenuItem exitItem = getItem(turkish ? "Çık" : "Exit");
    private static final JMenuItem bgItem = getItem(turkish ? "Sayfa Rengi" : "BG");
    private static final JMenuItem fgItem = getItem(turkish ? "Yazı Rengi" : "FG");
    private static final JMenuItem familyItem = getItem(turkish ? "Aile" : "Family");
    private static final JMenuItem sizeItem  = getItem(turkish ? "Boyut" : "Size");
    private static final JMenuItem styleItem = getItem(turkish ? "Stil" : "Style");
    private static final JMenuItem stopItem = getItem(turkish ? "Dur" : "Stop");
    private static final JMenuItem gcItem = getItem("GC");
    private static final JMenuItem clearTextItem = getItem(turkish ? "Metni Sil" : "Clear Text");
    private static final JMenuItem clearStatusItem = getItem(turkish ? "Etiketi Sil" : "Clear Status");
    private static final JMenuItem charGuideItem = getItem(turkish ? "Rehber" : "Guide");
    /**
     * The flag is volatile because the loader thread reads it in its read loop while menu handlers
     * on the event thread write it.
     */
    private static volatile boolean stop = false;
    private static final JFileChooser jfc = new JFileChooser();
    private static final JFileChooser jfc_rus = new JFileChooser();
    private static final JFileChooser singlejfc = new JFileChooser();
    private static final JLabel infoLabel = new JLabel("", SwingConstants.LEFT);
    /**
     * The help frame is hidden on close rather than disposed, so the Guide item can show the same
     * frame again.
     */
    private static final JFrame help_frm = new JFrame(turkish ? "Yardım" : "Help");
    private static final Runtime rt = Runtime.getRuntime();
    private static JPanel letters = null;
    private static JPanel mathpanel = null;
    private static JPanel cpanel = null;
    private static JFrame fr = null;
    private JTree tree;
    DefaultMutableTreeNode smbnode = null;

    /**
     * The constructor lays out the symbol tree to the west, the menu bar to the north, the editor
     * in the center and the status label to the south. It also configures static components that
     * are shared: it adds items and listeners to the static menus and filters to the static
     * choosers. A second instance would therefore add them all again.
     */
    private DemoMathematicalKeyboard() {
        super(new BorderLayout());
        mathpanel = new JPanel(new BorderLayout());
        mathpanel.setBackground(WHITE);
        mathpanel.setPreferredSize(new Dimension(180, 640));

        mathpanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(BLUE, 1),
                turkish ? "Matematiksel":"Mathematical",
                TitledBorder.LEFT,
                TitledBorder.TOP, LUCIDA, RED));

        // The icon bytes are decoded with ImageIO. If read returns null, because no reader
        // recognizes the data, or if it throws, icon becomes null and the renderer keeps the
        // default leaf icon.
        ImageIcon icon = new ImageIcon();
        ByteArrayInputStream iis = null;
        BufferedImage buffimg = null;
        try {
           iis = new ByteArrayInputStream(Icons.getBytes());
           buffimg = ImageIO.read(iis);
           if (buffimg != null) {
              icon.setImage(buffimg);
           }
           else {
              icon = null;
           }
        }
        catch(Exception e) {
           icon = null;
        }
        // The stream is closed after both the success path and the failure path; an error while
        // closing is ignored.
        try { if (iis != null) iis.close(); } 
        catch(Exception e) { }
        final ImageIcon leaficon = icon;

        // Only the first length - 13 entries become leaves. For example, 40 strings give 27
        // leaves, and 13 or fewer strings give no leaves, leaving the root with no children.
        String mathstr[] = Tool.getMathstr();
        int length = mathstr.length;
        final Color SELFG = Color.red;
        final Font SFONT = new Font("Dialog", Font.BOLD, 12);
        final Font SELFONT = new Font("Serif", Font.BOLD, 28);
        final Color NONSELFG = Color.blue;
        final Font NONSELFONT = new Font("Dialog", Font.BOLD, 28);

        DefaultMutableTreeNode root = new DefaultMutableTreeNode(turkish ? "Semboller":"Symbols");
        tree = new JTree(root);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Leaves get the decoded icon when there is one. A selected cell is drawn in red 28-point
        // serif and other cells in blue 28-point dialog font. Every symbol node is added directly
        // under the root, so the only non-leaf is the root when it has children.
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
           public Component getTreeCellRendererComponent(JTree t, Object value, 
              boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
          
              super.getTreeCellRendererComponent(t, value, sel, expanded, leaf, row, hasFocus);
              
              if (leaf && leaficon != null) {
              setIcon(leaficon);
              }
           
              if (sel) {
                 setForeground(SELFG);
                 setFont(SELFONT);
              }
              else {
                 setForeground(NONSELFG);
                 setFont(NONSELFONT);
              }
              // This check runs after the selection branch, so the root keeps its 12-point font
              // whether or not it is selected.
              if (!leaf) {
                 setFont(SFONT);
              }
              return this;
           }
        });
        // A selection change calls valueChanged, which inserts the chosen leaf's text into the
        // document.
        tree.addTreeSelectionListener(this);

        DefaultMutableTreeNode symbolnode = null;
        for (int i = 0; i < length - 13; ++i) {
             symbolnode = new DefaultMutableTreeNode(mathstr[i]);
             root.add(symbolnode);
        }
        mathpanel.add("Center", new JScrollPane(tree));
        add("West", mathpanel);

        cpanel = new JPanel(new BorderLayout());

        help_frm.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        Container contentPane = help_frm.getContentPane();
        contentPane.setLayout(new BorderLayout());
        JTextArea helpArea = getHelpArea();
        contentPane.add("Center", new JScrollPane(helpArea));
        help_frm.pack();
        help_frm.setSize(450, 450);
        help_frm.setResizable(false);
        help_frm.setLocation(222, 222);
        help_frm.setVisible(false);

        // Removing the accept-all choice leaves each chooser offering only the filter added to it
        // below.
        jfc.setAcceptAllFileFilterUsed(false);
        singlejfc.setAcceptAllFileFilterUsed(false);

        jfc.addChoosableFileFilter(new Filter());
        singlejfc.addChoosableFileFilter(new FilterFN());

        infoLabel.setForeground(BLUE);
        infoLabel.setFont(LUCIDA);

        mb.setBackground(WHITE);

        JPanel mbpanel = new JPanel(new BorderLayout());
        mbpanel.setPreferredSize(new Dimension(770, 35));
        mbpanel.add("Center", mb);
        add("North", mbpanel);
        mb.add(fileMenu);
        fileMenu.setMnemonic(turkish ? KeyEvent.VK_D : KeyEvent.VK_F);
        fileMenu.add(newItem);
        newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
        newItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                infoLabel.setText("");
                // stopLoader raises stop for about 100 ms. A running plain-text loader that checks
                // stop in that window leaves its read loop before the text is cleared.
                stopLoader();
                txt.setText("");
            }
        });
        fileMenu.addSeparator();
        fileMenu.add(sopenItem);
        sopenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK));
        sopenItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                infoLabel.setText("");
                sopen();
            }
        });

        fileMenu.addSeparator();

        fileMenu.add(openItem);
        openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        openItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                infoLabel.setText("");
                open();
            }
        });
        fileMenu.add(saveItem);
        saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        saveItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                infoLabel.setText("");
                save();
            }
        });
        fileMenu.addSeparator();
        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
        fileMenu.add(exitItem);
        exitItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        mb.add(colorMenu);
        colorMenu.add(bgItem);
        bgItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A null result means the dialog was cancelled, and the background color stays
                // unchanged. A chosen color is also kept in bgcolor.
                Color c = JColorChooser.showDialog(txt, "BG color", WHITE);
               if (c != null) {
                  bgcolor = c;
                  txt.setBackground(bgcolor);
               }
            }
        });
        colorMenu.add(fgItem);
        fgItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color c = JColorChooser.showDialog(txt, "FG color", BLUE);
               if (c != null) {
                   fgcolor = c;
                   // When the document is empty, a placeholder character is inserted, the
                   // foreground is set, and the placeholder is removed again. The return then
                   // skips the plain setForeground below. If either document call throws, control
                   // falls through to that setForeground instead.
                   if (doc.getLength() < 1) {
                       try {
                           doc.insertString(0, "a", null);
                           txt.setForeground(fgcolor);
                           doc.remove(0, 1);
                           return;
                        }
                       catch(Exception ex) { }
                   }
                   txt.setForeground(fgcolor);
               }
            }
        });

        mb.add(fontMenu);
        fontMenu.add(familyItem);
        familyItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               // A null font from Tool leaves the current font in place. The size and style items
               // below follow the same rule.
               Font fnt = Tool.getFamiliedFont(txt);
               if (fnt != null) {
                   font = fnt;
                   txt.setFont(font);
               }
            }
        });

        fontMenu.add(sizeItem);
        sizeItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               Font fnt = Tool.getSizedFont(txt);
               if (fnt != null) {
                   font = fnt;
                   txt.setFont(font);
               }
            }
        });

        fontMenu.add(styleItem);
        styleItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               Font fnt = Tool.getStyledFont(txt);
               if (fnt != null) {
                   font = fnt;
                   txt.setFont(font);
               }
            }
        });

        mb.add(supMenu);
        JMenuItem item = null;
        // Each string becomes a menu item whose listener is this panel. actionPerformed inserts
        // the item's own label text, so the label is exactly what goes into the document.
        String sups[] = Tool.getSups();
        for (String ss : sups) {
            item = getItem(ss);
            item.addActionListener(this);
            supMenu.add(item);
        }

        mb.add(subMenu);
        String subs[] = Tool.getSubs();
        for (String ss : subs) {
            item = getItem(ss);
            item.addActionListener(this);
            subMenu.add(item);
        }

        mb.add(processMenu);
        mb.add(helpMenu);

        charGuideItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                infoLabel.setText("");
                guide();
            }
        });

        helpMenu.add(charGuideItem);

        processMenu.add(stopItem);
        stopItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each click flips stop and relabels the item. While stop is true, a plain-text
                // loader ends its loop at the next line. The next sopen or New resets stop through
                // stopLoader.
                stop = (!stop);
                infoLabel.setText("");

                if (stop) {
                   stopItem.setText(turkish ? "Başla":"Start");
                }
                else {
                   stopItem.setText(turkish ? "Dur":"Stop");
                }
            }
        });


        processMenu.add(gcItem);
        gcItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                infoLabel.setText("");
                // stop is raised for a 100 ms pause; an interrupted sleep lowers it early. The
                // free-memory count is then read before and after a 1,500,000-element double array
                // is allocated and System.gc is requested. That array is 12,000,000 bytes of
                // doubles. Both counts go to the status line, and stop is lowered at the end.
                stop = true;
                try { Thread.sleep(100);}
                catch(Exception ex) { stop = false; }
                infoLabel.setText(turkish ? "Lütfen bellek temizlenirken bekleyiniz.":"Please wait while virtual memory freeing");
                int fmem = (int) rt.freeMemory();
                StringBuffer buffer = new StringBuffer();
                buffer.append("Önce (Before): " + fmem + " B");
                final double dummy[] = new double[1500000];
                System.gc();
                fmem = (int) rt.freeMemory();
                buffer.append("; Sonra(After): " + fmem + " B");
                infoLabel.setText(buffer.toString());
                stop = false;
            }
        });

        processMenu.addSeparator();
        processMenu.add(clearTextItem);
        clearTextItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                infoLabel.setText("");
                txt.setText("");
            }
        });

        processMenu.add(clearStatusItem);
        clearStatusItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                infoLabel.setText("");
            }
        });

        // Both scroll bars are always shown. MEditorPane does not track the viewport width, so
        // wide text scrolls sideways.
        final JScrollPane sp = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        JViewport vp = sp.getViewport();
        sp.setBackground(WHITE);
        sp.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(BLUE, 1),
                turkish ? "Metin Alanı":"Text Area",
                TitledBorder.LEFT,
                TitledBorder.TOP, LUCIDA, RED));

        vp.add(txt);
        cpanel.add(sp);
        add("Center", cpanel);
        JPanel jpp = new JPanel(new BorderLayout());
        jpp.setBackground(WHITE);
        jpp.setBorder(BorderFactory.createLineBorder(GREEN, 1));
        jpp.setPreferredSize(new Dimension(790, 35));
        jpp.add("Center", infoLabel);
        add("South", jpp);
    }

    /**
     * Returns -1 and sets a warning on the status line when speclen * size + 1024 reaches the
     * current free memory, and 1 otherwise. For example, speclen 1000 and size 4 need 5024 bytes
     * free to return 1.
     */
    private int memcontrol(int speclen, int size) {
        if (speclen * size + 1024 >= (int) rt.freeMemory()) {
              infoLabel.setText(turkish ? "Şu anda yeterli sanal bellek yok. Tekrar deneyiniz.":"There is not enough memory for now. Try again");
              return -1;
        }
        return 1;
    }

    /**
     * A null selection returns early, and so does the root when it has children. A leaf's string
     * is inserted at the caret. JTree only reports changes, so clicking an already selected leaf
     * again inserts nothing. A failed insert shows its message on the status line.
     */
    public void valueChanged(TreeSelectionEvent tse) {
        try {
            smbnode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
            if (smbnode == null) {
                return;
            }
            // The cast happens before the leaf test. The root's user object is also a String, so
            // selecting the root does not throw here.
            String smbstr = (String) smbnode.getUserObject();
            if (smbnode.isLeaf() == false) {
                return;
            }
            doc.insertString(txt.getCaretPosition(), smbstr, null);
        }
        catch(Exception e) {
            infoLabel.setText("Insert String Error: " + e.getMessage() + "");
            return;
        }
    }
    private JMenuItem itemtemp = null;
    public void actionPerformed(ActionEvent e) {
        try {
            // Only JMenuItem sources are handled. Any other source fails the cast, leaves itemtemp
            // null, and the method returns without inserting. In the shown code this listener is
            // registered on the superscript and subscript items.
            itemtemp = (JMenuItem) e.getSource();
        }
        catch(Exception ex) {
            itemtemp = null;
        }

        if (itemtemp == null) {
            return;
        }

        try {
            String stri = itemtemp.getText();
            doc.insertString(txt.getCaretPosition(), stri, null);
        }
        catch(Exception ex) {
            infoLabel.setText("Insert String Error: " + ex.getMessage() + "");
        }
    }

    /**
     * Builds the guide text in the same language as the menus. There is one line for each menu
     * item, matching the labels created above.
     */
    protected static final JTextArea getHelpArea() {
        JTextArea ta = new JTextArea();
        ta.setForeground(BLUE);
        ta.setFont(LUCIDABOLD);
        ta.setText("\n");
        if (turkish) {
            ta.append("Deniz KAYA\n");
            ta.append("Lütfen Ziyaret Edin:\n");
            ta.append("http://www.mathkeys.example\n");
            ta.append("-----------------------\n");
            ta.append("Notlar:\n----------------------\n");
            ta.append("Yeni: Yeni bir belge açar.\n");
            ta.append("Metin Aç: Salt metin dosyalarını açar.\n");
            ta.append("Aç UTF: UTF dosyalarını açar.\n");
            ta.append("Kaydet UTF: Metni UTF formatında kaydeder.\n");
            ta.append("Çık: Programı kapatır.\n");
            ta.append("Sayfa Rengi: Sayfa rengini değiştirir.\n");
            ta.append("Yazı Rengi: Yazı rengini değiştirir.\n");
            ta.append("Aile: Yazı ailesini değiştirir.\n");
            ta.append("Boyut: Yazı boyutunu değiştirir.\n");
            ta.append("Stil: Yazı stilini değiştirir.\n");
            ta.append("Üs Sayısı: Üslü sayıları yazar.\n");
            ta.append("Alt Sayı: Alt sayıları yazar.\n");
            ta.append("Dur: Süreci durdurur.\n");
            ta.append("GC: Java Sanal Belleğini temizler.\n");
            ta.append("Metni Sil: Ekrandaki metni siler.\n");
            ta.append("Etiketi Sil: Etiket yazısını siler.\n");
            ta.append("Rehber: Bu rehberi gösterir.\n");
        }
        else {
            ta.append("Deniz KAYA\n");
            ta.append("Please visit:\n");
            ta.append("http://www.mathkeys.example/eng.html\n");
            ta.append("-----------------------\n");
            ta.append("Notes:\n----------------------\n");
            ta.append("New: Prepare text area for a new document\n");
            ta.append("Open S: Open single text files\n");
            ta.append("Open U: Open an UTF file without its attributes\n");
            ta.append("Save U: Save the text like UTF without attributes\n");
            ta.append("Exit: Exit the program\n");
            ta.append("BG: Change the background color\n");
            ta.append("FG: Change the foreground color\n");
            ta.append("Family: Change font family\n");
            ta.append("Size: Change font size\n");
            ta.append("Style: Change font syle like bold, italic\n");
            ta.append("SuperScript: Write super script characters\n");
            ta.append("SubScript: Write sub script characters\n");
            ta.append("Stop: Stop process\n");
            ta.append("GC: Garbage collector for java virtual memory\n");
            ta.append("Clear Text: Clear text of text area\n");
            ta.append("Clear Status: Clear text of status area\n");
            ta.append("Guide: Show this guide\n");
        }
        return ta;
    }

    /**
     * Gives every menu and item the same white background, blue text and LUCIDA font.
     */
    private static final JMenu getMenu(String str) {
        JMenu mu = new JMenu(str);
        mu.setBackground(WHITE);
        mu.setForeground(BLUE);
        mu.setFont(LUCIDA);
        return mu;
    }
    private static final JMenuItem getItem(String str) {
        JMenuItem mi = new JMenuItem(str);
        mi.setBackground(WHITE);
        mi.setForeground(BLUE);
        mi.setFont(LUCIDA);
        return mi;
    }
    private static final JMenuItem getItemX(String str) {
        JMenuItem mi = new JMenuItem(str);
        mi.setBackground(WHITE);
        mi.setForeground(BLUE);
        mi.setFont(LUCIDA);
        return mi;
    }

    private static final JButton getButton(String str) {
        JButton btn = new JButton(str);
        btn.setBackground(WHITE);
        btn.setForeground(RED);
        btn.setFont(LUCIDABOLD);
        return btn;
    }

    /**
     * This always returns 0. The help frame is made visible later on the event thread.
     */
    private int guide() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                help_frm.setVisible(true);
            }
        });
        return 0;
    }

    private final boolean open() {
        // Unless doc is null, any running loader is stopped first, and then a new thread calls
        // red(), which shows the notice dialog instead of reading a file.
        infoLabel.setText("");
        if (doc == null) {
            return false;
        }
        stopLoader();
        new Thread() {
            public void run() {
               red();
            }
        }.start();
        return true;
    }

    /**
     * The chooser is shown on the event thread, and loading runs on its own thread. The loop
     * checks stop before each line, so the Stop item can end a long load partway, and the lines
     * read so far stay in the editor. A loader that is still running is stopped first.
     */
    private final boolean sopen() {
        stopLoader();
        if (singlejfc.showOpenDialog(mb) != JFileChooser.APPROVE_OPTION) {
             // After a cancel, stop stays raised until the next call to stopLoader lowers it.
             stop = true;
             return true;
        }
        final File F = singlejfc.getSelectedFile();
        new Thread() {
            public void run() {
                try {
                  BufferedReader br = new BufferedReader(new FileReader(F));
                  boolean er = false;
                  try {
                     // Each line is appended at the document's end with a newline. A file holding
                     // "a\nb" therefore becomes "a\nb\n" in the editor, even though it has no
                     // final newline.
                     txt.setText("");
                     String str;
                     while (er == false && (!stop) && (str = br.readLine()) != null) {
                           doc.insertString(doc.getLength(), str + '\n', null);
                     }
                  }
                  catch(Exception e) {
                      // A read or insert error leaves the loop through this catch. The file is
                      // still closed, and the status line still reports it as opened.
                      er = true;
                  }
                  br.close();
                  if (turkish) {
                     status("Açıldı ---> " + F.getName() + "");
                  }
                  else {
                     status("Opened " + F.getName() + "");
                  }
                  // Lowering stop after a normal finish lets the next load run without going
                  // through stopLoader first.
                  stop = false;
                }
                catch(Exception e) {
                    // Any failure to open or close the file sets stop and is told on the status
                    // line.
                    stop = true;
                    status((turkish ? "Açılamadı ---> " : "Could not open ") + F.getName());
                }
            }
        }.start();
        return true;
    }

    /**
     * This is shared by the New and Open menu handlers and runs on the caller's thread. The flag
     * is raised, the caller sleeps for 100 ms, and then the flag is lowered, so a loader has only
     * that window to notice the request.
     */
    private static void stopLoader() {
        stop = true;
        try { Thread.sleep(100);}
        catch(Exception e) { }
        stop = false;
    }

    /**
     * Sets the status line on the event thread, for the loader thread.
     */
    private static void status(final String s) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                infoLabel.setText(s);
            }
        });
    }

    /**
     * Saving does not write a file; it only shows the notice pane.
     */
    private final boolean save() {
        red();
        return true;
    }

    /**
     * Shows the notice pane in a modal message dialog placed over the menu bar.
     */
    private static final void red() {
        JOptionPane.showMessageDialog(mb, pane);
    }

    private static final class MEditorPane extends JEditorPane {
        /**
         * The action ignores its event and always shows the notice pane. The editor binds it to
         * Ctrl+C in its input map.
         */
        private final class XAction extends TextAction {
            private XAction() {
              super("X-action");
            }
            public void actionPerformed(ActionEvent e) {
                red();
            }
        }
        private MEditorPane() {
            setContentType("text/plain");
            // Ctrl+C shows the demo notice instead of copying
            getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK), new XAction());
            setFont(fontMONO);
            setBackground(bgcolor);
            setForeground(fgcolor);
            // With dragging off, text cannot be moved out of the editor by drag and drop either.
            setDragEnabled(false);
        }

        /**
         * Returning false stops the viewport from stretching the pane to its own width. The
         * viewport then sizes the pane from getPreferredSize below.
         */
        public boolean getScrollableTracksViewportWidth() {
            return false;
        }

        /**
         * Inside a viewport that has been laid out, the width is set to 1600 whenever the viewport
         * is narrower than the UI's maximum width. The height is always kept. For example, a
         * viewport 600 wide and a maximum width of 2000 give width 1600. A viewport width of 0,
         * before layout, keeps the width from super.
         */
        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            if (getParent() instanceof JViewport) {
                JViewport port = (JViewport) getParent();
                TextUI ui = getUI();
                int w = size.width;
                int h = size.height;
                if (!getScrollableTracksViewportWidth()) {
                    int pw = port.getWidth();
                    Dimension min = ui.getMaximumSize(this);
                    if ((pw != 0) && (pw < min.width)) {
                        w = 1600;
                    }
                }
                if ((w != size.width) || (h != size.height)) {
                    size = new Dimension(w, h);
                }
            }
            return size;
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
        }
    }

    /**
     * The look and feel is chosen from os.name: Metal with the default theme on Linux, the Windows
     * class on Windows, and the system look and feel otherwise. A failure is ignored and leaves
     * the current look and feel in place.
     */
    private static final void showFrame() {
        String OS = System.getProperty("os.name");
        if (OS.indexOf("Linux") != -1) {
           try {
              MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme());
              UIManager.setLookAndFeel(new MetalLookAndFeel());
           }
           catch(Exception e) { }
        }
        else if (OS.indexOf("Windows") != -1) {
           try {
              UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
           }
           catch(Exception e) { }
        }
        else {
           try {
              UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
           }
           catch(Exception e) { }
        }

        fr = new JFrame(turkish ? "Bilimsel Matematik Klavyesi, http://www.mathkeys.example":"Mathematical Keyboard, www.mathkeys.example");

        fr.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JComponent newContentPane = new DemoMathematicalKeyboard();
        newContentPane.setOpaque(true); 
        fr.setContentPane(newContentPane);
        // The menus, choosers and help frame were created during class initialization, under the
        // earlier look and feel. These calls apply the chosen one to them as well as to the frame.
        try{
            SwingUtilities.updateComponentTreeUI(fr);
            SwingUtilities.updateComponentTreeUI(jfc);
            SwingUtilities.updateComponentTreeUI(singlejfc);
            SwingUtilities.updateComponentTreeUI(help_frm);
        }
        catch(Exception e) {

        }
        // pack runs first, and setSize then overrides the packed size with a fixed 900 by 640. The
        // frame is centered on the screen before it is shown.
        fr.pack();
        fr.setSize(900, 640);
        fr.setLocationRelativeTo(null);
        fr.setVisible(true);
    }

    /**
     * Shows the message with no parent and ends the JVM with status -1.
     */
    private static void debugmsgexit(final String err) {
        JOptionPane.showMessageDialog(null, err);
        System.exit(-1);
    }

    public static void main(String[] args) {
        if (initialize) {
            debugmsgexit(turkish ? "Hata: Program zaten çalışıyor." + '\n' + "Program kapanıyor.":"Error: Program already running.\nExiting...");
        }
        initialize = true;

        // The frame is built through invokeLater, so the constructor and showFrame run on the
        // event thread.
        SwingUtilities.invokeLater( new Runnable() {
              public void run() {
                  DemoMathematicalKeyboard.showFrame();
              }
        });
    }
}
