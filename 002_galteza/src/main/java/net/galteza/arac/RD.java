/*
 * Reads and writes length-prefixed string records on data streams. write stores the byte count as
 * a short, then each byte of the platform-default encoding plus 5; read undoes this by subtracting
 * 5. The dictionary lookups read records until read returns null.
 */
package net.galteza.arac;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RD {
    
    private RD() {}

    public String toString() {
	return "RD";
    }    

    public static final String read(DataInputStream DIS) {
	return read_p(DIS);
    }
    
    public static final int write(String STR, DataOutputStream DOS) {
	return write_p(STR, DOS);
    }

    private static final int write_p(String STR, DataOutputStream DOS) {
	try {
	    byte[] b = STR.getBytes();
	    int len = b.length;
	    DOS.writeShort(len);
	    byte[] b2 = new byte[len];
	    for (int i = 0; i < len; i++) b2[i] = (byte)(5 + b[i]);
	    DOS.write(b2, 0, b2.length);
	    b = null; b2 = null;
	    // Returns 1 on success and -1 on any exception.
	    return 1;
	} catch (Exception e) { return -1; } 
    }

    private static final String read_p(DataInputStream DIS) {
	try {
	    // End of stream and every other error make read return null, and that null ends the
	    // callers' loops.
	    int len = DIS.readUnsignedShort();
	    byte[] b = new byte[len];
	    DIS.readFully(b, 0, len);
	    for (int i = 0; i < len; i++) b[i] -= 5;
	    return new String(b);
	} catch (Exception e) { return null; }
    }
}
