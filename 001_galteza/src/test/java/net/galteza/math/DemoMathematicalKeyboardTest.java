/*
 * Exercises the mathematical keyboard end to end through its real window. main is run once, the
 * frame is found by its title, and its menu bar, editor, status label and symbol tree are kept in
 * static fields that the tests then work. Each step that touches Swing runs on the event dispatch
 * thread through edt, while clicks that open modal dialogs go through click, so the test thread is
 * free to find and answer the dialog. All tests share one window, so each sets the editor text it
 * needs instead of relying on what another test left.
 */
package net.galteza.math;

import static net.galteza.test.UiHelper.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.Action;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import net.galteza.filtre.Filter;

/** The keyboard is started once, through main, and each test works its window. */
public class DemoMathematicalKeyboardTest {
    /**
     * Set once in start and only read afterwards; the tests change the components' state but never
     * replace them.
     */
    static JFrame fr;
    static JMenuBar mb;
    static JEditorPane txt;
    static JLabel status;
    static JTree tree;

    @BeforeClass
    public static void start() throws Exception {
        // main may return before its frame is on screen, which is why window polls for up to ten
        // seconds instead of looking once.
        DemoMathematicalKeyboard.main(new String[0]);
        fr = (JFrame) window("Mathematical Keyboard, www.mathkeys.example");
        edt(() -> {
            mb = find(fr, JMenuBar.class);
            txt = find(fr, JEditorPane.class);
            // The tree's cell renderer is itself a JLabel, so without this test the depth-first
            // find could return the renderer instead of the status line.
            status = find(fr, JLabel.class, l -> !(l instanceof DefaultTreeCellRenderer));
            tree = find(fr, JTree.class);
        });
    }

    /**
     * The one-element array carries the text out of the lambda, because a lambda may only capture
     * effectively final locals.
     */
    static String text() throws Exception {
        final String[] s = {null};
        edt(() -> s[0] = txt.getText());
        return s[0];
    }

    @Test
    public void startShowsSevenMenusAndTheSymbolTree() throws Exception {
        edt(() -> {
            String names = "";
            // Each name is followed by a comma, so the expected string ends with one too.
            for (int i = 0; i < mb.getMenuCount(); i++) names += mb.getMenu(i).getText() + ",";
            assertEquals("File,Color,Font,SuperScript,SubScript,Process,Help,", names);
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            // Only the root's direct children are counted, so the symbols are expected one level
            // deep, 242 of them.
            assertEquals(242, root.getChildCount());
            assertEquals("\u2200", ((DefaultMutableTreeNode) root.getFirstChild()).getUserObject());
            assertEquals("\u22f1", ((DefaultMutableTreeNode) root.getLastChild()).getUserObject());
            assertNotNull(status);
        });
    }

    @Test
    public void selectingASymbolInsertsItAtTheCaret() throws Exception {
        edt(() -> {
            txt.setText("ab");
            txt.setCaretPosition(1);
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            // The test expects the tree's selection to insert the child at index 2 at caret 1,
            // between "a" and "b". It reads the text back in a later event-dispatch task, after
            // this one has finished.
            tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getChildAt(2)).getPath()));
        });
        assertEquals("a\u2202b", text());
    }

    @Test
    public void superAndSubScriptItemsInsertTheirDigits() throws Exception {
        edt(() -> {
            txt.setText("");
            // Menus 3 and 4 are SuperScript and SubScript, by the order checked in the first test.
            // Every item is clicked in menu order, so the expected text is all superscript items
            // followed by all subscript ones.
            for (int m = 3; m < 5; m++) {
                for (java.awt.Component c : mb.getMenu(m).getMenuComponents()) ((JMenuItem) c).doClick();
            }
        });
        assertEquals("⁰¹²³⁴⁵⁶⁷⁸⁹⁺⁻⁼⁽⁾ⁿ₀₁₂₃₄₅₆₇₈₉₊₋₌₍₎", text());
    }

    @Test
    public void newAndClearTextEmptyTheEditorAndClearStatusTheStatusLine() throws Exception {
        // Both items start from the same "x", so each is shown to empty the editor on its own.
        for (String name : new String[] {"New", "Clear Text"}) {
            edt(() -> {
                txt.setText("x");
                item(mb, name).doClick();
                assertEquals("", txt.getText());
            });
        }
        edt(() -> {
            status.setText("x");
            item(mb, "Clear Status").doClick();
            assertEquals("", status.getText());
        });
    }

    @Test
    public void openSListsTextFilesFillsTheEditorAndCancelKeepsIt() throws Exception {
        File dir = Files.createTempDirectory("opens").toFile();
        File txtFile = new File(dir, "notes.txt"), utf = new File(dir, "notes.utf");
        Files.write(txtFile.toPath(), "one\ntwo ∑".getBytes("UTF-8"));
        utf.createNewFile();
        // The item is clicked through invokeLater, because the modal chooser would hold an
        // invokeAndWait until it closed.
        click(item(mb, "Open S"));
        JDialog d = dialog();
        edt(() -> {
            JFileChooser jfc = find(d, JFileChooser.class);
            // These checks match FilterFN's rule: folders and names ending in ".txt" after
            // lower-casing pass, and ".utf" does not. The chooser also offers no second filter.
            assertTrue(jfc.accept(dir));
            assertTrue(jfc.accept(txtFile));
            assertFalse(jfc.accept(utf));
            assertEquals(1, jfc.getChoosableFileFilters().length);
            jfc.setSelectedFile(txtFile);
            jfc.approveSelection();
        });
        // The status line is polled for up to ten seconds instead of being read straight after
        // approveSelection.
        until("Opened notes.txt", () -> "Opened notes.txt".equals(status.getText()));
        // The file has no final newline, yet the expected text ends in one: the editor gets every
        // line followed by "\n", the last included.
        assertEquals("one\ntwo ∑\n", text());
        // Filter, the Open U and Save U rule, is the reverse for the same two files, so the two
        // filters share only folders.
        assertTrue(new Filter().accept(utf));
        assertFalse(new Filter().accept(txtFile));

        click(item(mb, "Open S"));
        JDialog d2 = dialog();
        edt(() -> find(d2, JFileChooser.class).cancelSelection());
        until("the chooser to close", () -> !d2.isShowing());
        // A cancelled chooser leaves the text of the earlier load untouched.
        assertEquals("one\ntwo ∑\n", text());

        // New while a long file is still loading stops the loader
        File big = new File(dir, "big.txt");
        // new char[200000] holds only '\0' chars, and replacing each with "line\n" gives 200000
        // lines, about a million characters.
        Files.write(big.toPath(), new String(new char[200000]).replace("\0", "line\n").getBytes("UTF-8"));
        click(item(mb, "Open S"));
        JDialog d3 = dialog();
        edt(() -> find(d3, JFileChooser.class).setSelectedFile(big));
        edt(() -> find(d3, JFileChooser.class).approveSelection());
        // The document only has to be non-empty here, which shows that loading began before New is
        // clicked.
        until("the loading to start", () -> txt.getDocument().getLength() > 0);
        edt(() -> item(mb, "New").doClick());
        // The half second gives a loader that kept running time to add text; the editor must still
        // be empty after it.
        Thread.sleep(500);
        assertEquals("", text());
    }

    @Test
    public void openUSaveUAndCtrlCShowTheDemoNoticeWhoseClickRunsExplorer() throws Exception {
        // item matches text exactly, so "Save  U" keeps the item's two spaces.
        click(item(mb, "Open U"));
        closeNotice(false);
        click(item(mb, "Save  U"));
        closeNotice(false);
        KeyStroke ctrlC = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK);
        // The editor's own input and action maps are used, so whatever action the program bound to
        // Ctrl+C is the one run. It runs through invokeLater because it opens a modal notice.
        Action copy = txt.getActionMap().get(txt.getInputMap().get(ctrlC));
        SwingUtilities.invokeLater(() -> copy.actionPerformed(new ActionEvent(txt, 0, null)));
        closeNotice(true);
    }

    static void closeNotice(boolean clickIt) throws Exception {
        JDialog d = dialog();
        JEditorPane notice = find(d, JEditorPane.class);
        assertTrue(notice.getText().contains("This is demo version"));
        if (clickIt) {
            // explorer, stubs/ on PATH, starts: no error dialog follows
            SwingUtilities.invokeLater(() -> notice.dispatchEvent(new MouseEvent(notice, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
            // invokeLater queued the click first, so this check runs after the click has been
            // handled, with only the notice still showing.
            edt(() -> assertEquals(1, dialogsShowing()));
        }
        // With a null value, answer just presses OK and waits for the dialog to close.
        answer(d, null);
    }

    @Test
    public void colorItemsChangeTheEditorsColours() throws Exception {
        click(item(mb, "BG"));
        pickColor(Color.YELLOW);
        click(item(mb, "FG"));
        pickColor(Color.RED);
        edt(() -> {
            assertEquals(Color.YELLOW, txt.getBackground());
            assertEquals(Color.RED, txt.getForeground());
        });
    }

    static void pickColor(Color c) throws Exception {
        JDialog d = dialog();
        // pickColor sets the chooser's colour, then presses OK.
        edt(() -> find(d, JColorChooser.class).setColor(c));
        answer(d, null);
    }

    @Test
    public void fontItemsChangeFamilySizeAndStyleAndANonNumberSizeKeepsTheFont() throws Exception {
        click(item(mb, "Family"));
        answer(dialog(), "Serif");
        click(item(mb, "Size"));
        answer(dialog(), "21");
        click(item(mb, "Style"));
        answer(dialog(), "Italic");
        click(item(mb, "Size"));
        answer(dialog(), "big");
        // Font.equals compares name, style and size. Size 21 surviving the later "big" answer
        // shows that a non-number leaves the font as it was.
        edt(() -> assertEquals(new Font("Serif", Font.ITALIC, 21), txt.getFont()));
    }

    @Test
    public void stopTogglesWithStartAndGcReportsFreeMemory() throws Exception {
        edt(() -> {
            // The toggle is taken by position in menu 5, Process, because its text changes between
            // Stop and Start.
            JMenuItem stop = (JMenuItem) ((JMenu) mb.getMenu(5)).getMenuComponent(0);
            stop.doClick();
            assertEquals("Start", stop.getText());
            stop.doClick();
            assertEquals("Stop", stop.getText());
            item(mb, "GC").doClick();
            // Both byte counts may be negative. "Sonra(After)" has no space before its
            // parenthesis, unlike "Önce (Before)".
            assertTrue(status.getText(), status.getText().matches("Önce \\(Before\\): -?\\d+ B; Sonra\\(After\\): -?\\d+ B"));
        });
    }

    @Test
    public void guideShowsTheHelpWindow() throws Exception {
        click(item(mb, "Guide"));
        // The help frame is found by title and hidden at the end, so it does not stay on screen
        // through the other tests.
        JFrame help = (JFrame) window("Help");
        edt(() -> {
            assertTrue(find(help, JTextArea.class).getText().contains("Open S: Open single text files"));
            help.setVisible(false);
        });
    }
}
