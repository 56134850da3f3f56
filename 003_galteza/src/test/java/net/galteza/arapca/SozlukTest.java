/*
 * Runs the Arabic Sozluk on its own. A lower-case German word and an Arabic word typed without
 * vowel marks are each expected to show the stored, marked entry. ArapArrayArac.getName is checked
 * to map a word to its data file under ardata.
 */
package net.galteza.arapca;

import static net.galteza.test.UiHelper.*;
import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.Test;

import net.galteza.arac.ArapArrayArac;

public class SozlukTest
{
    @Test
    public void dictionaryOnItsOwnLooksUpBothFields() throws Exception
    {
        Sozluk.main(new String[0]);
        Window fr = window("Dictionary");
        edt(() -> {
            JTextField de = find(fr, JTextField.class);
            JTextPane tp = find(fr, JTextPane.class);
            de.setText("kuh");
            assertEquals("Kuh\n\nبَقَرَة\n\n", tp.getText());
            find(fr, JTextField.class, f -> f != de).setText("كلب");
            assertEquals("كَلْب\n\nHund\n\n", tp.getText());
        });
        // alef with madda is looked up among the alef words
        assertEquals("ardata/elif.utf", ArapArrayArac.getName("آب"));
    }
}
