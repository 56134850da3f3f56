/*
 * Maps a word to the path of its data file under endata/, named by its first two characters. For
 * example "cat" gives "endata/ca.dat", while null or one-character input falls back to
 * endata/ja.dat.
 */
package net.galteza.arac;

public class ArrayArac {
    protected  ArrayArac() {}
    
    public String toString() { return "array arac"; }
    
    public static final String getName(String WORD) {
	return getName_pri(WORD);
    }

    private static final String getName_pri(String WORD) {
	if (WORD == null) return "endata/ja.dat";
	if (WORD.length() < 2) return "endata/ja.dat";
	StringBuffer sb = new StringBuffer(2);
	sb.append(WORD.charAt(0));
	sb.append(WORD.charAt(1));
	String s = sb.toString();
	sb = null;
	String result =  new StringBuffer().append("endata/").append(s).append(".dat").toString();
	s = null;
	return result;
    }
}
