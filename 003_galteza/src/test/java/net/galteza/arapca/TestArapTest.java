package net.galteza.arapca;

import static net.galteza.test.UiHelper.*;
import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class TestArapTest
{
    @Test
    public void onItsOwnWithADataDirItShowsTheSameTest() throws Exception
    {
        TestArap.main(new String[] {"data"});
        Window fr = window("Test Word, wordshop.example");
        edt(() -> find(fr, JButton.class, b -> "Yükle".equals(b.getText())).doClick());
        until("the words to load", () -> find(fr, JButton.class, b -> "Yükle".equals(b.getText())) == null);
        edt(() -> {
            JLabel question = find(fr, JLabel.class, l -> l.getText().startsWith("Soru"));
            find(fr, JButton.class, b -> b.getText().startsWith("Tazele")).doClick();
            assertEquals(4, find(fr, JList.class).getModel().getSize());
            assertTrue(question.getText().startsWith("K"));
        });
    }
}
