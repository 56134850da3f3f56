package net.galteza.test;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

/**
 * Drives the programs' windows as a user would, on the event dispatch thread.
 */
public final class UiHelper {
    private UiHelper() {}

    public static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Waits up to ten seconds for the condition, read on the event dispatch thread. */
    public static void until(String what, BooleanSupplier condition) throws Exception {
        final boolean[] holds = {false};
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(50)) {
            edt(() -> holds[0] = condition.getAsBoolean());
            if (holds[0]) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
        }
    }

    /** The first component of the type under c, menus' items included, that passes the test. */
    public static <T> T find(Container c, Class<T> type, Predicate<T> test) {
        for (Component k : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
            if (type.isInstance(k) && test.test(type.cast(k))) return type.cast(k);
            if (k instanceof Container) {
                T t = find((Container) k, type, test);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static <T> T find(Container c, Class<T> type) {
        return find(c, type, t -> true);
    }

    public static JMenuItem item(Container c, String text) {
        return find(c, JMenuItem.class, i -> text.equals(i.getText()));
    }

    /** Types the text into a dictionary's field and returns what its pane then shows. */
    public static String lookUp(JTextField f, String text, JTextPane shown) throws Exception {
        final String[] s = {null};
        edt(() -> {
            f.setText(text);
            s[0] = shown.getText();
        });
        return s[0];
    }

    /** Clicks without waiting, since the click may open a modal dialog. */
    public static void click(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Waits for the showing frame or dialog of this title. */
    public static Window window(String title) throws Exception {
        final Window[] found = {null};
        until("window " + title, () -> {
            for (Window w : Window.getWindows()) {
                String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
                if (w.isShowing() && title.equals(t)) found[0] = w;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a showing dialog. */
    public static JDialog dialog() throws Exception {
        final JDialog[] found = {null};
        until("a dialog", () -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog) found[0] = (JDialog) w;
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static int dialogsShowing() {
        int n = 0;
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog) n++;
        }
        return n;
    }

    /** Puts the value, if any, in the dialog's list, combo box or text field, presses OK and waits for it to close. */
    public static void answer(JDialog d, Object value) throws Exception {
        edt(() -> {
            JComboBox<?> box = find(d, JComboBox.class);
            JList<?> list = find(d, JList.class);
            if (value != null && box != null) {
                box.setSelectedItem(value);
            } else if (value != null && list != null) {
                list.setSelectedValue(value, true);
            } else if (value != null) {
                find(d, JTextField.class).setText(value.toString());
            }
            find(d, JButton.class, b -> "OK".equals(b.getText())).doClick();
        });
        until("the dialog to close", () -> !d.isShowing());
    }
}
