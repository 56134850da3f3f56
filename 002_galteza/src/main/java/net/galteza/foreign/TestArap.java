package net.galteza.foreign;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.galteza.arac.LC;
import net.galteza.arac.RD;

/**
 * Word test panel: Load reads the English dictionary's records, and Renew asks their English
 * words in turn, each with four Spanish meanings to choose from.
 */
public class TestArap extends JPanel {
    private final ArrayList<String[]> words = new ArrayList<String[]>();
    private final DefaultListModel<String> listModel = new DefaultListModel<String>();
    private final JList<String> optionsBox = new JList<String>(listModel);
    private final JLabel quesLabel = new JLabel("Question: ", SwingConstants.LEFT);
    private final JLabel infoLabel = new JLabel("Score: 0", SwingConstants.LEFT);
    private final JButton loadButton = new JButton("Load");
    private String PREGUNTO = "", ANSWER = "";
    private int CRT = -1;
    private int skor = 0;
    private int wordIndex = -1;

    protected TestArap() {
	super(new BorderLayout());
	setBorder(BorderFactory.createTitledBorder("Word Test"));
	setPreferredSize(new Dimension(240, 400));
	JPanel jp = new JPanel(new GridLayout(3, 0, 1, 1));
	loadButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		    load();
		}
	    });
	jp.add(loadButton);
	JButton jb = new JButton("Renew");
	jb.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		    renew();
		}
	    });
	jp.add(jb);
	quesLabel.setForeground(Color.blue);
	jp.add(quesLabel);
	add("North", jp);

	optionsBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	optionsBox.setFont(LC.getXFont().deriveFont(17f));
	optionsBox.addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent lse) {
		    // Clearing the list for the next question fires this with no selection.
		    int i = optionsBox.getSelectedIndex();
		    if (i == -1) return;
		    if (i == CRT) {
			infoLabel.setForeground(Color.green.darker());
			infoLabel.setText("Score: " + (++skor));
		    } else {
			infoLabel.setForeground(Color.red);
			infoLabel.setText(PREGUNTO + ": " + ANSWER + " Score: " + (--skor));
		    }
		    renew();
		}
	    });
	add("Center", optionsBox);
	add("South", infoLabel);
    }

    /**
     * Every record of every endata file is a question, split on ": " as Sozluk does. The files are
     * sorted, so the words come in the same order each time.
     */
    private final void load() {
	File[] fls = new File("endata").listFiles();
	if (fls == null) return;
	Arrays.sort(fls);
	for (File f : fls) {
	    try {
		DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(f)));
		for (String s = null; (s = RD.read(dis)) != null;) {
		    String[] vars = s.split(": ");
		    if (vars.length < 2) break;
		    words.add(vars);
		}
		dis.close();
	    } catch (Exception e) { }
	}
	loadButton.setEnabled(false);
    }

    /**
     * Asks the next word, round again after the last. The other options are the meanings of the
     * three words after it, and the right one moves one place down with each question.
     */
    private final void renew() {
	int n = words.size();
	if (n < 1) return;
	wordIndex = (wordIndex + 1) % n;
	PREGUNTO = words.get(wordIndex)[0];
	ANSWER = words.get(wordIndex)[1];
	CRT = wordIndex % 4;
	listModel.removeAllElements();
	for (int i = 0; i < 4; i++) listModel.addElement(words.get((wordIndex + (i - CRT + 4) % 4) % n)[1]);
	quesLabel.setText(PREGUNTO);
    }
}
