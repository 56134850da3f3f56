/*
 * Checks W5.getStrs' table: thirty rows, each pairing a word of lower-case letters, spaces or
 * hyphens with a string holding at least one Arabic-script character.
 */
package net.galteza.blg;

import static org.junit.Assert.*;

import org.junit.Test;

public class W5Test
{
	@Test
	public void everyRowPairsAnEnglishWordWithArabic()
	{
		String[][] pairs = W5.getStrs();
		assertEquals(30, pairs.length);
		assertArrayEquals(new String[] {"violin", "كَمَان"}, pairs[3]);
		for (String[] p : pairs)
		{
			assertEquals(2, p.length);
			assertTrue(p[0], p[0].matches("[a-z -]+"));
			assertTrue(p[1], p[1].codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.ARABIC));
		}
	}
}
