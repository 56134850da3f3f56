/*
 * Drives the German-Arabic dictionary and word test through its window. main runs once, and the
 * German and Arabic fields, the pane and the arapca TestArap panel are found once, with lookups
 * reading the pane in the same event-dispatch task that sets the field. Loading the word test
 * shows a progress bar before the question layout returns, so that test waits for the change. It
 * then reads each right answer back from the dictionary instead of fixing it.
 */
package net.galteza.arapca;

import static net.galteza.test.UiHelper.*;
import static org.junit.Assert.*;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program is started once, through main; each test works its window.
 */
public class EGDEARSozlukTest
{
    static JFrame fr;
    static JTextField de, ar;
    static JTextPane tp;
    static TestArap test;

    @BeforeClass
    public static void start() throws Exception
    {
        EGDEARSozluk.main(new String[0]);
        fr = (JFrame) window("DEMO_German-Arabic Dictionary And Word Test");
        edt(() -> {
            Sozluk s = find(fr, Sozluk.class);
            de = find(s, JTextField.class);
            ar = find(s, JTextField.class, f -> f != de);
            tp = find(s, JTextPane.class);
            test = find(fr, TestArap.class);
        });
    }

    @Test
    public void startShowsMenusTestAndDictionaryInTheNimbusLook() throws Exception
    {
        edt(() -> {
            assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
            JMenuBar mb = find(fr, JMenuBar.class);
            assertEquals("File", mb.getMenu(0).getText());
            assertEquals("Help", mb.getMenu(1).getText());
            JSplitPane jsp = find(fr, JSplitPane.class);
            assertSame(test, jsp.getLeftComponent());
            assertTrue(jsp.getRightComponent() instanceof Sozluk);
        });
    }

    @Test
    public void germanFieldShowsWordsAndPrefixHits() throws Exception
    {
        assertEquals("Kamel\n\nجَمَل\n\nج جِمَال\n\n", lookUp(de, "KAMEL", tp));
        // Input is matched whatever its case ("KAMEL" finds "Kamel"), and listed entries join
        // their parts with "=".
        assertEquals("Katze=قِطَّة\nKaffee=قَهْوَة\nKamel=جَمَل=ج جِمَال\nKarte=خَرِيطَة\nKartoffel=بَطَاطِس\nka--> Not Found!!!", lookUp(de, "ka", tp));
        // A longer prefix narrows the same list to the two "Kart" entries.
        assertEquals("Karte=خَرِيطَة\nKartoffel=بَطَاطِس\nkart--> Not Found!!!", lookUp(de, "kart", tp));
        assertEquals("", lookUp(de, "k", tp));
        assertEquals("", lookUp(de, "zz", tp));
    }

    @Test
    public void characterMenusTypeArabicWordsThatAreLookedUp() throws Exception
    {
        edt(() -> {
            ar.setText("");
            for (String letter : new String[] {"ك", "ت"})
                item(fr, letter).doClick();
            // The field holds bare letters, yet the pane lists the vowel-marked entries starting
            // with them. After all four letters, the one exact entry is shown whole.
            assertEquals("كِتَاب=Buch\nكُتُب=Bücher\n", tp.getText());
            for (String letter : new String[] {"ا", "ب"})
                item(fr, letter).doClick();
            assertEquals("كِتَاب\n\nBuch\n\n", tp.getText());
            ar.setText("");
            // from Characters2, 2, 2, 1 and 3
            for (String letter : new String[] {"ك", "ن", "ي", "س", "ة"})
                item(fr, letter).doClick();
            assertEquals("كَنِيسَة\n\nKirche\n\n", tp.getText());
        });
        // The third part of an entry shows as a further pair of lines after the meaning.
        assertEquals("كَبِير\n\ngroß\n\nAdjektiv\n\n", lookUp(ar, "كبير", tp));
    }

    @Test
    public void wordTestLoadsAndScoresRightAndWrongAnswers() throws Exception
    {
        final JButton[] renew = {null};
        final JList<?>[] options = {null};
        final JLabel[] labels = {null, null};
        final JProgressBar[] bar = {null};
        edt(() -> {
            // These are matched by the start of their text, because more text follows it and the
            // rest changes.
            renew[0] = find(test, JButton.class, b -> b.getText().startsWith("Tazele"));
            options[0] = find(test, JList.class);
            labels[0] = find(test, JLabel.class, l -> l.getText().startsWith("Soru"));
            labels[1] = find(test, JLabel.class, l -> l.getText().startsWith("Skor"));
            bar[0] = find(test, JProgressBar.class);
            renew[0].doClick();
            // Before loading, renew puts no options in the list.
            assertEquals(0, options[0].getModel().getSize());
            find(test, JButton.class, b -> "Yükle".equals(b.getText())).doClick();
        });
        // Loading is finished once the panel is back to a BorderLayout and the progress bar has
        // been taken out of it.
        until("the question layout", () -> test.getLayout() instanceof BorderLayout && bar[0].getParent() == null);
        assertEquals(5, bar[0].getMaximum());

        edt(() -> renew[0].doClick());
        // The right meaning is the pane's third line (word, blank, meaning) when the question is
        // looked up in the German field.
        String answer = lookUp(de, labels[0].getText(), tp).split("\n")[2];
        edt(() -> {
            assertEquals(4, options[0].getModel().getSize());
            options[0].setSelectedValue(answer, false);
            assertEquals("Skor: 1", labels[1].getText());
        });
        String question = labels[0].getText();
        String right = lookUp(de, question, tp).split("\n")[2];
        edt(() -> {
            // Any option but the right one will do: index 1 if the right meaning sits at 0,
            // otherwise 0.
            options[0].setSelectedIndex(right.equals(options[0].getModel().getElementAt(0)) ? 1 : 0);
            // A wrong pick drops the score from 1 to 0, names the question and its right meaning,
            // and moves on to a new question.
            assertEquals(question + ": " + right + " Skor: 0", labels[1].getText());
            assertNotEquals(question, labels[0].getText());
        });
    }

    @Test
    public void guideShowsTheTextAndVisitRunsExplorer() throws Exception
    {
        click(item(fr, "Guide"));
        JDialog d = dialog();
        assertTrue(find(d, JOptionPane.class).getMessage().toString().contains("using Character menues"));
        answer(d, null);
        click(item(fr, "Visit"));
        edt(() -> assertEquals(0, dialogsShowing()));
    }
}
