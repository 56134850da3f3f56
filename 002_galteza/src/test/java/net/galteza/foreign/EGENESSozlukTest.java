/*
 * Drives the English-Spanish dictionary and word test through its window. main runs once, and the
 * two dictionary fields, the result pane and the TestArap panel are found once for all tests.
 * lookUp types into a field and reads the pane in the same event-dispatch task, so these tests
 * expect the pane to be refreshed as the field changes. The order of questions and options is
 * fixed by TestArap's load and renew, which makes exact answers checkable.
 */
package net.galteza.foreign;

import static net.galteza.test.UiHelper.*;
import static org.junit.Assert.*;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** The program is started once, through main; each test works its window. */
public class EGENESSozlukTest {
    static JFrame fr;
    static JTextField en, es;
    static JTextPane tp;
    static TestArap test;

    @BeforeClass
    public static void start() throws Exception {
	EGENESSozluk.main(new String[0]);
	fr = (JFrame) window("DEMO_English-Spanish Dictionary And Word Test");
	edt(() -> {
		Sozluk s = find(fr, Sozluk.class);
		en = find(s, JTextField.class);
		// The Spanish field is the first text field under the Sozluk that is not the English one.
		es = find(s, JTextField.class, f -> f != en);
		tp = find(s, JTextPane.class);
		test = find(fr, TestArap.class);
	    });
    }

    @Test
    public void startShowsMenusTestAndDictionaryInTheNimbusLook() throws Exception {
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
    public void englishFieldShowsWordsPrefixHitsAndVerbs() throws Exception {
	assertEquals("car\n\ncoche\n\ncarro in Latin America\n\n", lookUp(en, "CAR", tp));
	// A prefix with no exact match lists each matching record whole, then ends with the prefix and
	// "--> Not Found!!!". A single letter, or a prefix with no hits, leaves the pane empty.
	assertEquals("cat: gato\ncar: coche: carro in Latin America\ncake: pastel\ncabbage: col\ncamera: cámara\nca--> Not Found!!!", lookUp(en, "ca", tp));
	assertEquals("to cook\n\ncocinar\n\n", lookUp(en, "to cook", tp));
	assertEquals("", lookUp(en, "c", tp));
	assertEquals("", lookUp(en, "zz", tp));
    }

    @Test
    public void characterMenusAppendToTheSpanishFieldWhichLooksUpAgain() throws Exception {
	edt(() -> {
		String letters = "";
		for (String name : new String[] {"Characters1", "Characters2"}) {
		    // find walks each menu's items through getMenuComponents, so the menus' letters can be
		    // read and clicked.
		    JMenu jm = find(fr, JMenu.class, m -> name.equals(m.getText()));
		    for (int i = 0; i < jm.getItemCount(); i++) letters += jm.getItem(i).getText();
		}
		assertEquals("áéíóúñÁÉÍÓÚÑ", letters);
		es.setText("ca");
		item(fr, "ñ").doClick();
		assertEquals("cañ", es.getText());
		// Clicking a letter appends it to the field, and the field change runs the lookup again
		// for "cañ".
		assertEquals("caña: cane: also a fishing rod\ncañón: cannon\ncañ--> Not Found!!!", tp.getText());
	    });
	assertEquals("caña\n\ncane\n\nalso a fishing rod\n\n", lookUp(es, "CAÑA", tp));
	assertEquals("", lookUp(es, "ke", tp));
    }

    @Test
    public void wordTestScoresRightAndWrongAnswers() throws Exception {
	edt(() -> {
		JButton renew = find(test, JButton.class, b -> "Renew".equals(b.getText()));
		JList<?> options = find(test, JList.class);
		JLabel question = find(test, JLabel.class);
		JLabel score = (JLabel) ((BorderLayout) test.getLayout()).getLayoutComponent("South");
		renew.doClick();
		// Before Load the word list is empty, so renew returns at once and the list stays empty.
		assertEquals(0, options.getModel().getSize());
		find(test, JButton.class, b -> "Load".equals(b.getText())).doClick();
		// First renew: wordIndex 0 and CRT 0, so "gato" is option 0. The right pick raises the
		// score to 1, and renew moves to word 1 with CRT 1, putting "coche" at option 1. Picking 0
		// is then wrong: the score drops to 0, and the label shows only the record's second ": "
		// part, then renew moves to "cake".
		renew.doClick();
		assertEquals("cat", question.getText());
		assertEquals(4, options.getModel().getSize());
		assertEquals("gato", options.getModel().getElementAt(0));
		options.setSelectedIndex(0);
		assertEquals("Score: 1", score.getText());
		assertEquals("car", question.getText());
		assertEquals("coche", options.getModel().getElementAt(1));
		options.setSelectedIndex(0);
		assertEquals("car: coche Score: 0", score.getText());
		assertEquals("cake", question.getText());
	    });
    }

    @Test
    public void guideShowsTheTextAndVisitRunsExplorer() throws Exception {
	click(item(fr, "Guide"));
	JDialog d = dialog();
	assertTrue(find(d, JOptionPane.class).getMessage().toString().contains("Firstly click 'Load' Button"));
	answer(d, null);
	click(item(fr, "Visit"));
	// Visit is expected to open no dialog at all.
	edt(() -> assertEquals(0, dialogsShowing()));
    }
}
