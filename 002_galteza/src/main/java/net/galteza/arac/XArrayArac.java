/*
 * Same mapping as ArrayArac, but under esdata/. For example "casa" gives "esdata/ca.dat", and null
 * or shorter input falls back to esdata/ja.dat. Case is kept, so callers lowercase first.
 */
package net.galteza.arac;

public class XArrayArac {
    private XArrayArac() {}
    
    public String toString() { return "array arac"; }
    
    public static final String getName(String WORD) {
	return getName_pri(WORD);
    }

    private static final String getName_pri(String WORD) {
	if (WORD == null) return "esdata/ja.dat";
	if (WORD.length() < 2) return "esdata/ja.dat";
	StringBuffer sb = new StringBuffer(2);
	sb.append(WORD.charAt(0));
	sb.append(WORD.charAt(1));
	String s = sb.toString();
	sb = null;
	String result = new StringBuffer().append("esdata/").append(s).append(".dat").toString();
	s = null;
	return result;
    }
}
