package net.galteza.arac;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.Serializable;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

/*********************************************************************
- Utility class providing character constants and font selection dialogs.
********************************************************************/

public class Tool implements Serializable {
/**
 * Everything in this class is static, so no instance is ever created.
 */
private Tool(){};		
private static String[] mathstr = new String[255];

static{
		int y=0;
		// The loop runs 255 times, from 8704 to 8958, and fills mathstr[0..254] exactly. Widening
		// the range without enlarging the array throws during class loading.
		for(int x=8704; x<8959; x++){ //0x2200
			mathstr[y]=String.valueOf((char) x);
			y++;
		}
	}

/**
 * Index d holds the superscript of digit d, so sups[3] is "³". It has 16 entries and subs has only
 * 15.
 */
private static final String[] sups = {"\u2070", "\u00b9", "\u00b2", "\u00b3", "\u2074", "\u2075", "\u2076", "\u2077",	"\u2078", "\u2079", "\u207a", "\u207b", "\u207c", "\u207d", "\u207e", "\u207f"};
private static final String[] subs = {"\u2080", "\u2081", "\u2082", "\u2083", "\u2084", "\u2085", "\u2086", "\u2087",  "\u2088", "\u2089", "\u208a", "\u208b", "\u208c", "\u208d", "\u208e"};
private static final GraphicsEnvironment genv = GraphicsEnvironment.getLocalGraphicsEnvironment();
/**
 * The font list is read once, when the class loads.
 */
private static final String[] fontNames = genv.getAvailableFontFamilyNames();
/**
 * getStyledFont_pri matches these exact texts, so renaming one breaks that match.
 */
private static final String[] styles = {"Plain", "Bold", "Italic", "Bold+Italic"};

/** Returns math symbol String[] array. */
public static final String[] getMathstr(){ return mathstr; } 
/** Returns super num String[] array. */
public static final String[] getSups(){ return sups; } 
/** Returns sub num String[] array. */
public static final String[] getSubs(){ return subs; } 
/** Returns a new Font which is selected from fontNames. */
public static final Font getFamiliedFont(JTextComponent c){ return getFamiliedFont_pri(c); } 
/** Returns a new Font which is selected size. */
public static final Font getSizedFont(JTextComponent c){ return getSizedFont_pri(c); } 
/** Returns a new Font which is selected from style String array. */
public static final Font getStyledFont(JTextComponent c){ return getStyledFont_pri(c); } 

/** Private method. Returns a font object. */
private static final Font getFamiliedFont_pri(JTextComponent c){
	// Only the family changes. The current style and size are kept.
	Font res = c.getFont();
	int style = res.getStyle();
	int size  = res.getSize();
	Object  obj = null;

	// Cancel returns null, and so does any exception, including fontNames[0] on an empty list.
	// Either way the font stays unchanged.
	try{obj = JOptionPane.showInputDialog(c, "Select text font family", "Font Families", JOptionPane.QUESTION_MESSAGE, null, fontNames, fontNames[0]);}
	catch(Exception e){obj=null;}
	if(obj==null) return res;
	return new Font(obj.toString(),style,size);
}

/** Private method. Returns a new Font which is selected size. */
private static final Font getSizedFont_pri(JTextComponent c){
	Font res = c.getFont();
	String name = res.getFamily();
	int style = res.getStyle();
	int size = res.getSize();
	String obj = null;

	try{obj =  JOptionPane.showInputDialog(c, "Enter a font size value");}
	catch(Exception e){return res;}
	if(obj==null) return res;
	// Text that is not an integer keeps the current font. Zero or negative numbers go to Font as
	// given.
	try{size = Integer.parseInt(obj);}
	catch(Exception e){return res;}
	return new Font(name,style,size);
}

/** Private method. Returns a new Font which is selected from style String array. */
private static final Font getStyledFont_pri(JTextComponent c){
	Font res      = c.getFont();	
	String name = res.getFamily();
	int 	 size 	= res.getSize();
	Object object = null;
	try{object = JOptionPane.showInputDialog(c, "Select text font family", "Font Families", JOptionPane.QUESTION_MESSAGE, null, styles, styles[0]);}
	catch(Exception e){object=null;}
	if(object==null) return res;
	String string = object.toString();
	// "+" occurs only in "Bold+Italic". BOLD+ITALIC is 1+2=3, the same as BOLD|ITALIC.
	if( string.indexOf("+") != -1 ){res = new Font(name,Font.BOLD+Font.ITALIC,size);
	}else{if( string.equals("Bold") )       res = new Font(name,Font.BOLD,size);
	      else if( string.equals("Italic") )res = new Font(name,Font.ITALIC,size);	
	      else if( string.equals("Plain") )   res = new Font(name,Font.PLAIN,size);	}
	// An unmatched choice returns the original font.
	return res;		
}

public String toString(){ return "Character constants for latin & cyrillic languages"; }
}
