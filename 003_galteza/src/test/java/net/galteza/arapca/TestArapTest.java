/*
 * Runs the arapca TestArap on its own, with a data folder given as its argument. The folder is
 * missing at first, then holds one file of writeUTF strings and a subfolder. Load on the missing
 * folder shows a message naming the path, and the Load button stays. After a good load the button
 * is gone, which the test waits for, and the file's entries are asked in turn.
 */
package net.galteza.arapca;

import static net.galteza.test.UiHelper.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.Test;

public class TestArapTest
{
    @Test
    public void onItsOwnItAsksTheWordsOfTheGivenDataDir() throws Exception
    {
        // Only the temporary parent is created, so "words" does not exist when Load is first
        // pressed.
        File dir = new File(Files.createTempDirectory("testarap").toFile(), "words");
        TestArap.main(new String[] {dir.getPath()});
        Window fr = window("Test Word, wordshop.example");
        // a folder that is not there yet: a message, and Load stays
        click(find(fr, JButton.class, b -> "Yükle".equals(b.getText())));
        JDialog d = dialog();
        assertEquals("Could not access to " + dir.getPath() + " !", find(d, JOptionPane.class).getMessage());
        answer(d, null);

        // one file of six strings, of which five are read, and a folder that can't be read
        new File(dir, "sub").mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, "m.dat"))))
        {
            for (String s : new String[] {"Maus=فَأْر", "فَأْر", "قِطَّة", "كَلْب", "بَقَرَة", "جَمَل"})
                out.writeUTF(s);
        }
        edt(() -> find(fr, JButton.class, b -> "Yükle".equals(b.getText())).doClick());
        until("the words to load", () -> find(fr, JButton.class, b -> "Yükle".equals(b.getText())) == null);
        edt(() -> {
            JLabel question = find(fr, JLabel.class, l -> l.getText().startsWith("Soru"));
            // the entries go round: the folder's asks nothing
            for (int i = 0; i < 3; i++)
                find(fr, JButton.class, b -> b.getText().startsWith("Tazele")).doClick();
            assertEquals("Maus", question.getText());
            assertEquals(4, find(fr, JList.class).getModel().getSize());
            assertEquals("بَقَرَة", find(fr, JList.class).getModel().getElementAt(3));
        });
    }
}
