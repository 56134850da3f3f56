/*
 * Static helpers for shared pieces: a fixed control string built one character at a time, and the
 * bold 12-point Serif font used across the dictionary views. The constructor is private and never
 * called here, so the class is used only through its static methods. EGENESSozluk keeps its own
 * copy of the control string and quits when the two differ, so a change to these characters must
 * be made in both places or startup stops.
 */
package net.galteza.arac;

import java.awt.Font;
import java.io.Serializable;

public final class LC implements Serializable {
    private LC() {}

    private static final String getLC_pri() {
	StringBuffer sb = new StringBuffer();
	sb.append('1');
	sb.append('2');
	sb.append('7');
	sb.append('.');
	sb.append('0');
	sb.append('.');
	sb.append('0');
	sb.append('.');
	sb.append('1');
	sb.append(';');
	sb.append(' ');
	sb.append('A');
	sb.append('l');
	sb.append('i');
	sb.append(' ');
	sb.append('V');
	sb.append('E');
	sb.append('L');
	sb.append('i');
	sb.append(';');
	sb.append(' ');
	sb.append('I');
	sb.append('s');
	sb.append(' ');
	sb.append('B');
	sb.append('a');
	sb.append('n');
	sb.append('k');
	sb.append(';');
	sb.append(' ');
	sb.append('1');
	sb.append('2');
	sb.append('3');
	sb.append('4');
	sb.append('5');
	sb.append('6');
	sb.append('7');
	sb.append('8');
	sb.append('9');
	sb.append(';');
	sb.append(' ');
	sb.append(';');
	return sb.toString();
    }
    
    /**
     * This bold font is used for the Spanish field, the character menu items and the
     * meaning style.
     */
    public static final Font getXFont() {
	// Builds a new Font object on each call.
	return new Font("Serif", Font.BOLD, 12);
    }

    /**
     * kontrol dizgisini string olarak döndürür.
     */
    public static final String getLC() {
	return getLC_pri();
    }

    /**
     * kontrol dizgisini ekrana yazdirir ve döndürür.
     */
    public static final String getCTM() {
	// Prints the string to standard output and also returns it.
	String s = getLC();
	System.out.println(s);
	return s;
    }

    public String toString() {
	return "LC";
    }    
}
