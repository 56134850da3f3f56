/*
 * Offers two static services. One loads a bold 29-point TrueType font from a file in the working
 * directory. The other builds a fixed licence string that EGDEARSozluk compares against its own
 * copy at startup. Instances are never used, and the constructor is private.
 */
package net.galteza.arac;

import java.awt.Font;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;

public final class LC implements Serializable
{
	private static Font afont = null;

    	private LC()
    	{
        	;
    	}



    public static final Font getArabicFont()
    {
	try{
            // The path is relative, so the font is found only when sehrazat.ttf is in the
            // process's current working directory.
            File arfile              = new File("sehrazat.ttf");
	    InputStream fi           = new FileInputStream(arfile);
	    InputStream bfi          = new BufferedInputStream(fi);
	    Font afont               = Font.createFont(Font.TRUETYPE_FONT, bfi);
            // deriveFont makes a new bold Font at size 29. The base font created from the stream
            // serves only as its template.
            Font f2 = afont.deriveFont(Font.BOLD, 29f);
	    bfi.close();
	    fi.close();
	    return f2;
	} catch(Exception e) {
                // Any failure, whether a missing file or bad font data, gives a bold 20-point
                // Times New Roman instead, so callers always receive a Font.
                return new Font("Times New Roman",Font.BOLD, 20);
            }
    }

    private static final String getLC_pri()
    {
        // Assembled one character at a time. The result must match EGDEARSozluk.getLC character
        // for character, or the startup check there ends the program.
        StringBuffer b = new StringBuffer();
        b.append('1');
        b.append('2');
        b.append('7');
        b.append('.');
        b.append('0');
        b.append('.');
        b.append('0');
        b.append('.');
        b.append('1');
        b.append(';');
        b.append(' ');
        b.append('D');
        b.append('e');
        b.append('n');
        b.append('i');
        b.append('z');
        b.append(' ');
        b.append('K');
        b.append('a');
        b.append('y');
        b.append('a');
        b.append(';');
        b.append(' ');
        b.append('I');
        b.append('s');
        b.append(' ');
        b.append('B');
        b.append('a');
        b.append('n');
        b.append('k');
        b.append(';');
        b.append(' ');
        b.append('1');
        b.append('2');
        b.append('3');
        b.append('4');
        b.append('5');
        b.append('6');
        b.append('7');
        b.append('8');
	b.append('9');
        b.append(';');
        b.append(' ');
        b.append(';');
        String result = b.toString();
        return result;
    }

    public static final String getLC()
    {
	return getLC_pri();
    }

    public static final String getCTM()
    {
	String mah = getLC();
	// Writes the licence string to standard output as a side effect before returning it.
	System.out.println(mah);
	return mah;
    }

    public String toString()
    {
	return "LC";
    }

}
