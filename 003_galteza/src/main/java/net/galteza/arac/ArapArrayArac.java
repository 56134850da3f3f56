/*
 * Chooses a data file path for an Arabic lookup key from the key's first character alone, by
 * walking a fixed chain of comparisons against Arabic letter code points. The method is static and
 * keeps no state, so calls need no order or setup. Instances add nothing to lookups.
 */
package net.galteza.arac;

public class ArapArrayArac
{
    /**
     * Protected, so only the package and subclasses can create an instance, and lookups do not
     * need one.
     */
    protected ArapArrayArac()
    {
	;
    }

    public String toString()
    {
	return "Arap array arac";
    }

    // Maps the first Arabic letter of the key to its data file.
    public static String
        getName(String key)
    {
	// Only the first character is read, so a key of any length maps to the same file as its first
	// letter. An empty key throws StringIndexOutOfBoundsException, and a null key throws
	// NullPointerException.
	char ca = key.charAt(0);

        // Tests run top to bottom and the first match returns. Several code points share a file:
        // alef, alef with madda or hamza, standalone hamza, and waw or yeh with hamza all go to
        // elif.utf, and yeh or alef maksura go to ye.utf. Any other first character, such as teh
        // marbuta U+0629 or a Latin letter, falls through to kaf.utf, so the result is never null.
        // Example: a key starting with U+0643 matches the kaf branch and returns ardata/kaf.utf.
        if(ca== '\u062C')
                 return "ardata/cim.utf";
        else if (ca== '\u062B')
                 return "ardata/peltekse.utf";
        else if (ca== '\u062A')
                 return  "ardata/te.utf";
        else if (ca== '\u0628')
                 return  "ardata/be.utf";
        else if (ca== '\u0627' ||
                 ca== '\u0622' ||
                 ca== '\u0621' ||
                 ca== '\u0623' ||
                 ca== '\u0624' ||
                 ca== '\u0625' ||
                 ca== '\u0626')
                 return  "ardata/elif.utf";
        else if (ca== '\u0631')
                 return  "ardata/ra.utf";
        else if (ca== '\u0630')
                 return  "ardata/zal.utf";
        else if (ca== '\u062F')
                 return  "ardata/dal.utf";
        else if (ca== '\u062E')
                 return  "ardata/hrha.utf";
        else if (ca== '\u062D')
                 return  "ardata/ha.utf";
        else if (ca== '\u0636')
                 return  "ardata/dad.utf";
        else if (ca== '\u0635')
                 return  "ardata/sad.utf";
        else if (ca== '\u0634')
                 return  "ardata/shin.utf";
        else if (ca== '\u0633')
                 return  "ardata/sin.utf";
        else if (ca== '\u0632')
                 return  "ardata/keskinza.utf";
        else if (ca== '\u0641')
                 return  "ardata/fa.utf";
        else if (ca== '\u063A')
                 return  "ardata/gayn.utf";
        else if (ca== '\u0639')
                 return  "ardata/ayn.utf";
        else if (ca== '\u0638')
                 return  "ardata/kalinza.utf";
        else if (ca== '\u0637')
                 return  "ardata/kalinta.utf";
        else if (ca== '\u0646')
                 return  "ardata/nun.utf";
        else if (ca== '\u0645')
                 return  "ardata/mim.utf";
        else if (ca== '\u0644')
                 return  "ardata/lam.utf";
        else if (ca== '\u0643')
                 return  "ardata/kaf.utf";
        else if (ca== '\u0642')
                 return  "ardata/gaf.utf";
        else if (ca== '\u064A' ||
                 ca== '\u0649')
                 return  "ardata/ye.utf";
        else if(ca== '\u0647')
                 return  "ardata/he.utf";
        else if(ca== '\u0648')
                 return  "ardata/vav.utf";
        else
                 return  "ardata/kaf.utf";
   }
}
