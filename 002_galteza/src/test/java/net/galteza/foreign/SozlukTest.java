/*
 * Runs the Spanish Sozluk on its own through its main and checks that typing in either field fills
 * the pane, with English input matched whatever its case.
 */
package net.galteza.foreign;

import static net.galteza.test.UiHelper.*;
import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.Test;

public class SozlukTest {
    @Test
    public void dictionaryOnItsOwnLooksUpBothFields() throws Exception {
	Sozluk.main(new String[0]);
	Window fr = window("Dictionary");
	edt(() -> {
		JTextField en = find(fr, JTextField.class);
		JTextPane tp = find(fr, JTextPane.class);
		en.setText("Kitchen");
		assertEquals("kitchen\n\ncocina\n\n", tp.getText());
		find(fr, JTextField.class, f -> f != en).setText("kiosco");
		assertEquals("kiosco\n\nkiosk\n\n", tp.getText());
	    });
    }
}
