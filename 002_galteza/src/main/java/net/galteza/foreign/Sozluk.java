/*
 * Dictionary panel with an English and a Spanish text field above a read-only styled text pane.
 * Each insertion or removal in a field clears the pane and runs a new lookup. The lowercase first
 * two letters pick a data file, records are read through RD and split on ": " into key, meaning
 * and an optional third field. The pane then shows either the exact match, or up to five prefix
 * matches followed by a not-found line. Two menus at the bottom append accented Spanish letters to
 * the Spanish field, which triggers that field's lookup. The panel works inside EGENESSozluk or
 * alone through showFrame.
 */
package net.galteza.foreign;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import net.galteza.arac.ArrayArac;
import net.galteza.arac.LC;
import net.galteza.arac.RD;
import net.galteza.arac.XArrayArac;

public class Sozluk  extends JPanel {
    /**
     * Attribute sets filled by setStyles and shared by both lookups.
     */
    private SimpleAttributeSet keyStyle, meanStyle, extraStyle;
    /**
     * A single listener shared by every character menu item.
     */
    private final Sozluk.IListener alis;
    /**
     * The document behind tp; both lookups write into it directly.
     */
    private StyledDocument doc;
    private JTextField enfield, esfield;
    private JTextPane tp;
    /**
     * Set only by showFrame; showDictWindow relies on it.
     */
    private static JFrame fr;
    
    protected Sozluk() {
	super(new BorderLayout());
	this.keyStyle = new SimpleAttributeSet();
	this.meanStyle = new SimpleAttributeSet();
	this.extraStyle = new SimpleAttributeSet();
	this.alis = new IListener();
        setBorder(BorderFactory.createTitledBorder("Dictionary"));
        // Styles are filled before any lookup can use them.
        setStyles();
	this.tp = new JTextPane();
	tp.setEditable(false);
	tp.setDragEnabled(true);
	// Taken once tp exists, because the field listeners attached by getNorthPanel write into doc.
	this.doc = tp.getStyledDocument();
	add("North", getNorthPanel());

	JPanel jp2 = new JPanel(new BorderLayout());
    	JScrollPane jsp2 = new JScrollPane();
    	jsp2.getViewport().add(tp);
    	jp2.add("Center", jsp2);
    	add("Center", jp2);
    	
	final JMenuBar sc = new JMenuBar();
	JPanel jp = new JPanel(new BorderLayout());
	jp.add("Center", sc);
	// The six lowercase letters go to Characters1 and the six uppercase ones to Characters2.
	final String[] akts = {"á", "é", "í", "ó", "ú", "ñ", "Á", "É", "Í", "Ó", "Ú", "Ñ"};
	JMenu jm = new JMenu("Characters1");
	jm.setBorder(BorderFactory.createLineBorder(Color.red));
	jm.setMnemonic(KeyEvent.VK_C);
	sc.add(jm);
	JMenu jm2 = new JMenu("Characters2");
	jm2.setBorder(BorderFactory.createLineBorder(Color.green));
	sc.add(jm2);
	int len = akts.length;
	for (int i = 0; i < 6; i++) jm.add(makeItem(akts[i]));
	for (int i = 6; i < len; i++) jm2.add(makeItem(akts[i]));
	add("South", jp);
    }
    
    private JMenuItem makeItem(String IT) {
	JMenuItem mi = new JMenuItem(IT);
	mi.setPreferredSize(new Dimension(60, 25));
	mi.setMargin(new Insets(4, 4, 4, 4));
	// Uses LC's bold Serif so the menu letters match the Spanish field's font.
	mi.setFont(LC.getXFont());
	mi.addActionListener(alis);
	return mi;
    }

    private final JPanel getNorthPanel() {
	// Two rows of label plus field: English on top, Spanish below.
	JPanel p = new JPanel(new GridLayout(2,2,2,2));
	p.setPreferredSize(new Dimension(160, 65));
	p.add(new JLabel("English", SwingConstants.CENTER));
	this.enfield = new JTextField();
	enfield.getDocument().addDocumentListener(new ENDocumentListener());
	enfield.setFont(new Font("Serif", Font.BOLD, 12));
	p.add(enfield);
	p.add(new JLabel("Spanish", SwingConstants.CENTER));
	this.esfield = new JTextField();
	esfield.getDocument().addDocumentListener(new ESDocumentListener());
	esfield.setFont(LC.getXFont());
	p.add(esfield);
	return p;
    }

    /**
     * keyStyle styles the key, meanStyle the first meaning and the prefix hits, and extraStyle
     * the optional third field.
     */
    private final void setStyles() {
	StyleConstants.setBackground(keyStyle, new Color(0xeeeeee));
	StyleConstants.setForeground(keyStyle, Color.red);
	StyleConstants.setFontFamily(keyStyle, "Lucida Sans Demi Bold");
	StyleConstants.setFontSize(keyStyle, 17);
	StyleConstants.setBold(keyStyle, true);

	StyleConstants.setBackground(meanStyle, new Color(0xffeeee));
	StyleConstants.setForeground(meanStyle, Color.blue);
	StyleConstants.setFontFamily(meanStyle, LC.getXFont().getFamily());
	StyleConstants.setFontSize(meanStyle, 17);
	StyleConstants.setBold(meanStyle, true);
	
	StyleConstants.setBackground(extraStyle, new Color(0xeeeeff));
	StyleConstants.setForeground(extraStyle, Color.green.darker());
	StyleConstants.setFontFamily(extraStyle, "Serif");
	StyleConstants.setFontSize(extraStyle, 17);
	StyleConstants.setBold(extraStyle, true);
    }
    
    private final class ENDocumentListener  implements DocumentListener {
	public void insertUpdate(DocumentEvent de) {
	    // Clearing first makes each keystroke start from an empty pane; the caret reset then
	    // scrolls back to the top.
	    tp.setText("");
	    insertMeans();
	    tp.setCaretPosition(0);
	}
	public void removeUpdate(DocumentEvent de) {
	    tp.setText("");
	    insertMeans();
	    tp.setCaretPosition(0);
	}
	/**
	 * Attribute changes do not alter the text, so no lookup runs.
	 */
	public void changedUpdate(DocumentEvent de) {}

	private final void insertMeans() {
	    String key, name;
	    String[] vars;

	    String tmean = enfield.getText();
	    if (tmean == null) return;
	    int len = tmean.length();
	    // Fewer than two characters cannot pick a data file, so the pane stays empty.
	    if (len < 2) return;
	    // "to " on verbs is skipped when picking the data file
	    if (tmean.startsWith("to ") && len >= 4) name = ArrayArac.getName(tmean.substring(3).toLowerCase());
	    else name = ArrayArac.getName(tmean.toLowerCase());

	    DataInputStream dis = null;

	    try {
		// The path is relative to the working directory. For example "to go" opens endata/go.dat,
		// but the match below still compares "to go". Plain "to " has length 3 and opens
		// endata/to.dat.
		dis = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(name))));
	    } catch (Exception e) { dis = null; }

	    // A missing or unreadable file leaves the pane empty, with no not-found line.
	    if (dis == null) return;

	    int count = 0;

	    try {
		boolean b = false;
		// RD.read returns null at end of file or on any read error, and that ends the scan.
		for (String s = null; (s = RD.read(dis)) != null;) {
		    vars = s.split(": ");

		    if (vars == null) break;
		    len = vars.length;
		    // A record without a ": " separator stops the scan, so later records in that file are
		    // never reached.
		    if (len < 2) break;
		    key = vars[0];
		    // The exact match ignores case, while the prefix test below is case-sensitive against
		    // the typed text.
		    if (tmean.equalsIgnoreCase(key)) {
			b = true;
			// Removes any prefix hits already written so the exact entry appears alone, then the
			// scan stops.
			doc.remove(0, doc.getLength());
			doc.insertString(doc.getLength(), key + "\n\n",  keyStyle);
			doc.insertString(doc.getLength(), vars[1] + "\n\n", meanStyle);
			if (len >= 3) doc.insertString(doc.getLength(), vars[2] + "\n\n", extraStyle);
			break;
		    } else if (key.startsWith(tmean)) {
			// A prefix hit shows the whole raw record on one line.
			doc.insertString(doc.getLength(), s + "\n",  meanStyle);
			count++;
			key = null;
			vars = null;
		    }
		    // At most five prefix hits. For example "ca" lists the first five keys starting with
		    // "ca"; an exact "ca" entry met earlier replaces them and ends the scan.
		    if (count >= 5) { break; }
		}

		// Appended after any prefix hits, so they stay visible above it.
		if (!b) {
		    doc.insertString(doc.getLength(), tmean + "--> Not Found!!!",  keyStyle);
		}

	    } catch (Exception e) {
		// Any document or read failure keeps what was already written and closes the file.
		closeStream(dis);
		return;
	    }
	    closeStream(dis);
	}
    }
    private final class ESDocumentListener  implements DocumentListener {
	public void insertUpdate(DocumentEvent de) {
	    tp.setText("");
	    insertMeans();
	    tp.setCaretPosition(0);
	}
	public void removeUpdate(DocumentEvent de) {
	    tp.setText("");
	    insertMeans();
	    tp.setCaretPosition(0);
	}
	public void changedUpdate(DocumentEvent de) {}

	private final void insertMeans() {
	    String key, name;
	    String[] vars;

	    String tmean = esfield.getText();
	    if (tmean == null) return;
	    int len = tmean.length();
	    if (len < 2) return;
	    // There is no "to " handling here. The lowercase first two letters pick the esdata file,
	    // so "casa" opens esdata/ca.dat.
	    name = XArrayArac.getName(tmean.toLowerCase());

	    DataInputStream dis = null;

	    try {
		dis = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(name))));
	    } catch (Exception e) { dis = null; }

	    if (dis == null) return;

	    int count = 0;

	    try {
		boolean b = false;
		// Same scan as the English lookup: an exact match replaces the pane, otherwise up to five
		// prefix hits, then a not-found line.
		for (String s = null; (s = RD.read(dis)) != null;) {
		    vars = s.split(": ");

		    if (vars == null) break;
		    len = vars.length;
		    if (len < 2) break;
		    key = vars[0];
		    if (tmean.equalsIgnoreCase(key)) {
			b = true;
			doc.remove(0, doc.getLength());
			doc.insertString(doc.getLength(), key + "\n\n",  keyStyle);
			doc.insertString(doc.getLength(), vars[1] + "\n\n", meanStyle);
			if (len >= 3) doc.insertString(doc.getLength(), vars[2] + "\n\n", extraStyle);
			break;
		    } else if (key.startsWith(tmean)) {
			doc.insertString(doc.getLength(), s + "\n",  meanStyle);
			count++;
			key = null;
			vars = null;
		    }
		    if (count >= 5) { break; }
		}
		if (!b) doc.insertString(doc.getLength(), tmean + "--> Not Found!!!",  keyStyle);

	    } catch (Exception e) {
		closeStream(dis);
		return;
	    }
	    closeStream(dis);
	}
    }
    
    private final class IListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
	    Object o = ae.getSource();
	    if (o instanceof JMenuItem)  {
		JMenuItem jmi = (JMenuItem)o;
		// Appends at the end of the field, not at the caret. The change fires ESDocumentListener,
		// so the lookup runs again.
		esfield.setText(new StringBuffer().append(esfield.getText()).append(jmi.getText()).toString());
	    }
	}
    }
    
    /**
     * Closes quietly: a null stream is ignored and exceptions from close are swallowed.
     */
    private final void closeStream(InputStream is) { 
	if (is == null) return;
	try { is.close(); is = null; } catch (Exception e) { 
	    try { is.close(); } catch (Exception e2) {} finally { is = null; }  
	} finally { 
	    try { is.close(); } catch (Exception e) {} finally { is = null; }     
	} 
    }

    protected static final void showDictWindow(boolean aFlag) {
	// Shows or hides the frame made by showFrame; fr is null until that has run.
	fr.setVisible(aFlag);
    }
    
    protected static final void showFrame() {
	fr = new JFrame("Dictionary");
	// Closing this stand-alone window ends the program.
	fr.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	JComponent newContentPane = new Sozluk();
	newContentPane.setOpaque(true); //content panes must be opaque
	fr.setContentPane(newContentPane);
	fr.pack();
	// A fixed 600 by 500 size that cannot be resized replaces the packed size.
	fr.setSize(600, 500);
	fr.setResizable(false);
	fr.setLocation(100, 100);
	fr.setVisible(true);	
    }

    public static final void main(final String[] args) { 
	SwingUtilities.invokeLater(new Runnable() { 
		public void run() { 
		    showFrame();
		}
	    });

    }
   
}
