/*
 * Builds a data file path under dedata/ from a key's first two characters. A null or too-short key
 * falls back to one fixed file.
 */
package net.galteza.arac;

public class ArrayArac
{
    protected ArrayArac()
    {
	;
    }

    public String toString()
    {
	return "array arac";
    }

    public static final String getName(final String key)
    {
	return getName_pri(key);
    }

    // Data file is named after the first two characters of the key.
    private static final String
	getName_pri(final String key)
    {
	if(key == null)
	  return "dedata/ja.dat";

	// The empty string also takes the fallback. For example, key "abc" yields dedata/ab.dat.
	if(key.length() < 2)
            return "dedata/ja.dat";

	StringBuffer b = new StringBuffer(2);
	b.append(key.charAt(0));
	b.append(key.charAt(1));

	String sonuc = b.toString();
	String name = "dedata/"+sonuc+".dat";

	b = null;
	sonuc = null;

	return name;
   }
}
