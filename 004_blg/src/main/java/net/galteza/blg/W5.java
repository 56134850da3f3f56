/*
 * Keeps a fixed table of English–Arabic word pairs and hands it out through one static accessor,
 * with no other state or setup needed.
 */
package net.galteza.blg;

public final class W5
{
	/**
	 * Thirty rows, each holding the English term at index 0 and its Arabic rendering at index 1,
	 * which may list several forms separated by commas.
	 */
	private final static transient String[][] wordPairs = 
	{
			{"grooved", "مُجَوَّف"},
			{"pride", "غُرُور"},
			{"deceptive", "خَادِع "},
			{"violin", "كَمَان"},
			{"montage", "إصْطِنَاعِيّ"},
			{"to disgrace", "أخْزَى ? إخْزَاءً"},
			{"spare part", "جُزْء إحْتِيَاطِيّ"},
			{"you", "أنْتَ ، أنْتِ"},
			{"moustached", "ذو شَوارِب"},
			{"if", "لَوْ ، إذَا"},
			{"to mince", "غَنِجَ ، يَغْنَجُ ، غَنْجًا"},
			{"longing", "حَسْرَة"},
			{"stoppage", "سَكْتَة"},
			{"heritage", "إرْث"},
			{"crisis", "أزْمَة"},
			{"salary", "رَاتِب ج رَوَاتِب"},
			{"microbe", "جُرْثُوم ج جَرَاثِيم"},
			{"armchair", "أرِيكَة ج أرَائِك"},
			{"ill-mannered", "عَدِيم الأدَبِ"},
			{"fixed", "ثَابِت ج ثَوابِت"},
			{"neighbourhood", "مِنْطَقَة ج مَنَاطِق"},
			{"success", "نَجَاح"},
			{"to wear out", "عَتَقَ ، يَعْتِقُ ، عِتْقًا"},
			{"to comment", "فَسَّرَ ? تَفْسِيرًا"},
			{"to flatter", "إدَّهَنَ ? إدِّهَانًا"},
			{"honour", "عِرْض ج أعْرَاض ? شَرَف"},
			{"tower", "بُرْج ج بُرُوج"},
			{"to arrive", "وَصَلَ ، يَصِلُ ، وُصُولا إلى"},
			{"to take with", "نَقَلَ ، يَنْقُلُ ، نَقْلاً"},
			{"to run away", "فَرّ ، يَفِرّ ، فِرَارًا"}
	};
	
	/**
	 * Returns the array itself rather than a copy, so any change a caller makes to a row is seen
	 * by every later caller.
	 */
	public static final String[][] getStrs() {
		return wordPairs;
	}
}
