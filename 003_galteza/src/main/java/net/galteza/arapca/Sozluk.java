/*
 * Shows a Swing dictionary panel that looks up German or Arabic words as they are typed. Each edit
 * of either top field clears the read-only text pane. It then scans a data file whose path is
 * derived from the typed text, reading readUTF records of the form key=value=value, and writes
 * matching entries into the pane in one of three styles. The three menus at the bottom append
 * Arabic letters to the Arabic field, which triggers the same lookup. showFrame builds the window
 * and keeps it in a static field, which showDictWindow later shows or hides.
 */
package net.galteza.arapca;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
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
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import net.galteza.arac.ArapArrayArac;
import net.galteza.arac.ArrayArac;
import net.galteza.arac.LC;

public class Sozluk extends JPanel{
    
	 /**
	  * Styles shared by both lookups: deStyle for German text, arStyle for Arabic text and prefix
	  * hits, extraStyle for an optional last field.
	  */
	 private SimpleAttributeSet deStyle=new SimpleAttributeSet();
     private SimpleAttributeSet arStyle=new SimpleAttributeSet();
     private SimpleAttributeSet extraStyle=new SimpleAttributeSet();
     
     private final Font arabicFont = LC.getArabicFont().deriveFont(Font.PLAIN,27f);

     private StyledDocument doc;
     private JTextField defield;
     private JTextField arfield;
     private JTextPane tp;
     
     /**
      * Shared by every instance, and each showFrame call replaces it.
      */
     private static JFrame fr;
     
     /**
      * One action listener shared by every letter menu item.
      */
     private final IListener alis=new IListener();
     
	protected Sozluk(){
		super(new BorderLayout());
		this.setBorder(BorderFactory.createTitledBorder("Dictionary"));
		// Styles are filled before any listener can insert text with them. The Arabic style uses
		// arabicFont only for its family, with its own size of 40.
		this.setStyles();
		this.tp=new JTextPane();
		this.tp.setEditable(false);
		this.tp.setDragEnabled(true);
		this.doc=this.tp.getStyledDocument();
		
		// getNorthPanel also creates defield and arfield and hooks up their listeners, so it must
		// run before anything reads those fields.
		this.add(BorderLayout.NORTH, this.getNorthPanel());
		
		final JPanel centerPanel=new JPanel(new BorderLayout());
		
		final JScrollPane scPane=new JScrollPane();
		scPane.getViewport().add(this.tp);
		centerPanel.add(BorderLayout.CENTER, scPane);
		
		this.add(BorderLayout.CENTER, centerPanel);
		
		final JMenuBar menubar=new JMenuBar();
		final JPanel panBar=new JPanel(new BorderLayout());
		panBar.add(BorderLayout.CENTER, menubar);
		
		final String[] chars={"\u062C","\u062B","\u062A","\u0628",
				"\u0627","\u0631","\u0630","\u062F",
				"\u062E","\u062D","\u0636","\u0635",
				"\u0634","\u0633","\u0632","\u0641",
				"\u063A","\u0639","\u0638","\u0637",
				"\u0646","\u0645","\u0644","\u0643",
				"\u0642","\u0621","\u064A","\u0649",
				"\u0647","\u0648","\u0629","\u0623",
				"\u0624","\u0625","\u0626"};
		final JMenu c1Menu=new JMenu("Characters1");
		c1Menu.setBorder(BorderFactory.createLineBorder(Color.red));
		c1Menu.setMnemonic('C');
		menubar.add(c1Menu);
		
		final JMenu c2Menu=new JMenu("Characters2");
		c2Menu.setBorder(BorderFactory.createLineBorder(Color.green));
		menubar.add(c2Menu);
		
		final JMenu c3Menu=new JMenu("Characters3");
		c3Menu.setBorder(BorderFactory.createLineBorder(Color.blue));
		menubar.add(c3Menu);
		
		// The menus split the 35 letters by index: 0 to 13, then 13 to 26, then 26 to the end;
		// only the third bound follows the array length.
		final int len=chars.length;
		for(int i=0;i<14;i++)
			c1Menu.add(makeItem(chars[i]));
		for(int i=13;i<27;i++)
			c2Menu.add(makeItem(chars[i]));
		for(int i=26;i<len;i++)
			c3Menu.add(makeItem(chars[i]));

		
		this.add(BorderLayout.SOUTH, panBar);
	}//Sozluk()
	
	
	private JMenuItem makeItem(final String ch){
		JMenuItem jm=new JMenuItem(ch);
		jm.setPreferredSize(new Dimension(60,25));
		jm.setMargin(new Insets(4,4,4,4));
		jm.setFont(new Font(LC.getArabicFont().getFamily(),Font.BOLD,20));
		jm.addActionListener(this.alis);
		return jm;
	}//makeItem()
	
	

	private final JPanel getNorthPanel(){
		// Two rows of label and field, filled left to right: German on top, Arabic below.
		final JPanel northPan=new JPanel(new GridLayout(2,2,2,2));
		northPan.setPreferredSize(new Dimension(160,65));
		northPan.add(new JLabel("German",JLabel.CENTER));
		
		this.defield=new JTextField();
		this.defield.getDocument().addDocumentListener(new DEDocumentListener());
		this.defield.setFont(new Font("Serif",Font.BOLD,12));
		northPan.add(this.defield);
		
		northPan.add(new JLabel("Arabic",JLabel.CENTER));
		
		this.arfield=new JTextField();
		this.arfield.getDocument().addDocumentListener(new ARDocumentListener());
		this.arfield.setFont(new Font(LC.getArabicFont().getFamily(),Font.BOLD,20));
		northPan.add(this.arfield);
		
		return northPan;
	}//getNorthPanel()
	
	
	
	private final void setStyles(){
			//For German Items
			StyleConstants.setBackground(this.deStyle,new Color(0xEEEEEE));
       	    StyleConstants.setForeground(this.deStyle,Color.red);
       	    StyleConstants.setFontFamily(this.deStyle,"Lucida Sans Demi Bold");
            StyleConstants.setFontSize(this.deStyle,18);
            
            //For Arabic Items
            StyleConstants.setBackground(this.arStyle,new Color(0xFFEEEE));
       	    StyleConstants.setForeground(this.arStyle,Color.blue);
       	    StyleConstants.setFontFamily(this.arStyle,this.arabicFont.getFamily());
            StyleConstants.setFontSize(this.arStyle,40);
           
        	//For the optional extra column
            StyleConstants.setBackground(this.extraStyle,new Color(0xEEEEFF));
       	    StyleConstants.setForeground(this.extraStyle,Color.green.darker());
       	    StyleConstants.setFontFamily(this.extraStyle,"Serif");
            StyleConstants.setFontSize(this.extraStyle,18);
            StyleConstants.setBold(this.extraStyle, true);
	}//setStyles()
	
	
	
	/**
	 * A null stream returns at once, and any exception from close is swallowed, so callers never
	 * see a failure here.
	 */
	private final void closeStream(final InputStream stream){
		if(stream==null)return;
		try{stream.close();}catch(Exception exp){
			try{stream.close();}catch(Exception exp1){}}
		finally{
			try{stream.close();}catch(Exception exp){}
		}//finally-block
	}//closeStream()
	
	
	
	
	private final class ARDocumentListener implements DocumentListener{

		public void insertUpdate(DocumentEvent de) {
			// Clearing first and resetting the caret afterwards leaves only this lookup's output
			// in the pane, scrolled to the top.
			tp.setText("");
			insertMeans();
			tp.setCaretPosition(0);
		}//insertUpdate()

		public void removeUpdate(DocumentEvent de) {
			tp.setText("");
			insertMeans();
			tp.setCaretPosition(0);
			
		}//removeUpdate()
		
		/**
		 * Attribute changes alter no text, so they start no lookup.
		 */
		public void changedUpdate(DocumentEvent arg0) {
		}//changedUpdate()
		
		
		
		private final void insertMeans(){
			final String text=arfield.getText();
			if(text==null)return;
			// A single letter starts no lookup, and the pane stays empty because the caller has
			// just cleared it.
			if(text.length()<2)return;
			
			final String path=ArapArrayArac.getName(text);
			String line=null;
			DataInputStream dis=null;
			try{dis=new DataInputStream(
					new BufferedInputStream(
							new FileInputStream(new File(path))));
			}catch(Exception exp){/*going to null*/}
			// If the file cannot be opened, the pane stays empty and no message is shown.
			if(dis==null)return;
			String key=null;
			int counter=0;
			try{
				while(true){
					// readUTF signals end of file with EOFException, which lands in the outer
					// catch and ends the scan with the stream closed.
					line=dis.readUTF();
					if(line==null)break;
					String[] tokens=line.split("=");
					if(tokens==null)break;
					final int len=tokens.length;
				    // split drops trailing empty fields, so a record like a=b= gives two tokens;
				    // any record with fewer than three tokens ends the whole scan, not just that
				    // record.
				    if(len<3)break;
				    key=tokens[0];
				    // On an exact match, ignoring case, the Arabic value, the German value and an
				    // optional fourth field are appended below any prefix hits already shown, and
				    // the scan stops.
				    if(text.equalsIgnoreCase(key)){
				    	doc.insertString(doc.getLength(),tokens[1]+"\n\n",arStyle);
				    	doc.insertString(doc.getLength(),tokens[2]+"\n\n", deStyle);
				    	if(len>=4)doc.insertString(doc.getLength(),tokens[3]+"\n\n",extraStyle);
				    	break;
				    }//if(text.equals())
				    else if(key.startsWith(text)){
				    	final int eqIndex=line.indexOf("=");
				    	try{doc.insertString(doc.getLength(),line.substring(eqIndex+1)+"\n",arStyle);
				    	}catch(Exception exp){/*ignored*/}
				    	counter++;
				    }//else-if-block
				    
				    // Only prefix hits count, so at most five are shown before the scan stops.
				    if(counter>=5)break;
				}//while-block
			}catch(Exception exp){
				closeStream(dis);
				return;
			}
			closeStream(dis);
			
		}//insertMeans()
		
	}//arfield's listener's class
	
	
	
	private final class DEDocumentListener implements DocumentListener{

		public void insertUpdate(DocumentEvent e) {
			tp.setText("");
			insertMeans();
			tp.setCaretPosition(0);
		}//insertUpdate()

		public void removeUpdate(DocumentEvent e) {
			tp.setText("");
			insertMeans();
			tp.setCaretPosition(0);
			
		}//removeUpdate()
		
		public void changedUpdate(DocumentEvent arg0) {
		}//changedUpdate()
		
		private final void insertMeans(){
			final String text=defield.getText();
			final String lowerText=text.toLowerCase();
			if(text==null)
				return;
			if(text.length()<2)
				return;
			String key=null;
			String line=null;
			// The file is chosen from the lower-cased text, so the case of the input does not
			// change which file is read.
			final String path=ArrayArac.getName(text.toLowerCase());
			DataInputStream dis=null;
			try{
				dis=new DataInputStream(
						new BufferedInputStream(
								new FileInputStream(new File(path))));
			}catch(Exception exp){/*dis=null*/}
			if(dis==null)return;
			
			int counter=0;
			
			try{
				boolean caught=false;
				while(true){
					// readUTF throws EOFException at end of file; it is read as the end of the scan.
					try{line=dis.readUTF();}catch(EOFException eof){line=null;}
					if(line==null)break;
				    String[] tokens=line.split("=");
				    if(tokens==null)break;
				    final int len=tokens.length;
				    if(len<2)break;
				    key=tokens[0];
				    if(text.equalsIgnoreCase(key)){
				    	caught=true;
				    	
				    	// Removes any prefix hits already written, so an exact match is shown
				    	// alone with its key first.
				    	doc.remove(0, doc.getLength());
				    	
				    	doc.insertString(doc.getLength(),key+"\n\n",deStyle);
				    	doc.insertString(doc.getLength(),tokens[1]+"\n\n", arStyle);
				    	if(len>=3)
				    		doc.insertString(doc.getLength(),tokens[2]+"\n\n",extraStyle);
				    	break;
				    }//if(text.equals())
				    else if(key.toLowerCase().startsWith(lowerText)){
				    	doc.insertString(doc.getLength(),line+"\n",arStyle);
				    	counter++;
				    }//else-if-block
				    if(counter>=5)break;
				}//while-loop
				// Reached when the file ends, a short record stops the scan or five prefix hits
				// are found without an exact match; the note then follows those hits.
				if(caught==false){
					doc.insertString(doc.getLength(),text+"--> Not Found!!!",deStyle);
				}//if-block(for caught-flag)
			}catch(Exception exp){
				closeStream(dis);
				return;
			}
			closeStream(dis);
		}//insertMeans()
	}//DEDocumentListener class
	
	
	/**Start listeners*/
	private final class IListener implements ActionListener{
		/**
		 * Appending the item's letter changes arfield, whose listener then reruns the Arabic
		 * lookup.
		 */
		public void actionPerformed(ActionEvent e) {
			final Object obj=e.getSource();
			if(!(obj instanceof JMenuItem))return;
			final JMenuItem jm=(JMenuItem)obj;
			arfield.setText(arfield.getText()+jm.getText());
		}//actionPerformed()
		
	}//IListener class
	
	
	
	/**Implemented static methods*/
	protected static final void showDictWindow(final boolean aFlag){
		// fr is null until showFrame has run, so showFrame must be called first.
		fr.setVisible(aFlag);
	}//showDictWindow()
	
	protected static final void showFrame(){
		fr=new JFrame("Dictionary");
		// Closing this window ends the whole program.
		fr.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JComponent co=new Sozluk();
		co.setOpaque(true);
		fr.setContentPane(co);
		
		fr.pack();
		// This size replaces the one that pack computed.
		fr.setSize(600, 500);
		fr.setResizable(false);
		fr.setLocation(100, 100);
		fr.setVisible(true);
	}//showFrame()
	
	public static final void main(String[] args) {
		// Builds the window on the Swing event thread.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				showFrame();
			}//run()
		});//invokeLater()
	}//main()

}//Sozluk
