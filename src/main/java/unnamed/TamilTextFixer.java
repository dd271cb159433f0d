/*
 * Converts a Unicode Tamil string by replacing each letter sequence in tamilLetters with the glyph
 * string at the same index in legacyGlyphs. The replacement runs as one full pass per table entry,
 * in table order, so longer sequences must come before the shorter sequences they contain.
 * Characters that no entry matches pass through unchanged.
 */
package unnamed;

/**
 * Holds no state; the single static method does all the work.
 */
public final class TamilTextFixer {
	/**
	 * Converts Unicode Tamil text into the glyph encoding of a legacy Tamil font.
	 * Each Tamil letter sequence is replaced by the matching legacy glyph sequence.
	 */
	public static String toLegacyGlyphs(String s)
	{
		// Entry i replaces tamilLetters[i]. The two arrays are paired only by position, so adding
		// or removing a row in one array without the other shifts every later mapping. None of
		// these strings falls in the Tamil Unicode block, so text already replaced is never
		// matched again by a later pattern.
		String []legacyGlyphs = {
				"\u00ff", "\u00fe\u00a3", "\u00fe\u00a4", "\u00fe\u00a6", "\u00fe\u00a7", "\u00fe\u00a8",
				"\u00aa\u00fe", "\u00ab\u00fe", "\u00aa\u00fe\u00a3", "\u00ab\u00fe\u00a3", "\u00aa\u00fe\u00f7",
				"\u00ac\u00fe", "\u00fe\u00a2", "\u00fe", "\u00aa\u00e8\u00f7", "\u00ab\u00e8\u00a3", "\u00aa\u00e8\u00a3",
				"\u00e8\u00a3", "\u00e8\u00a4", "\u00e8\u00a6", "\u00b0", "\u00c3", "\u00aa\u00e8", "\u00ab\u00e8",
				"\u00ac\u00e8", "\u00e8\u00a2", "\u00e8", "\u00aa\u00e9\u00f7", "\u00ab\u00e9\u00a3",
				"\u00aa\u00e9\u00a3", "\u00e9\u00a3", "\u00e9\u00a4", "\u00e9\u00a6", "\u00b1", "\u00c4",
				"\u00aa\u00e9", "\u00ab\u00e9", "\u00ac\u00e9", "\u00e9\u00a2", "\u00e9", "\u00aa\u00ea\u00f7",
				"\u00ab\u00ea\u00a3", "\u00aa\u00ea\u00a3", "\u00ea\u00a3", "\u00ea\u00a4", "\u00ea\u00a6", "\u00b2",
				"\u00c5", "\u00aa\u00ea", "\u00ab\u00ea", "\u00ac\u00ea", "\u00ea\u00a2", "\u00ea",
				"\u00aa\u00fc\u00f7", "\u00ab\u00fc\u00a3", "\u00aa\u00fc\u00a3", "\u00fc\u00a3", "\u00fc\u00a4",
				"\u00fc\u00a6", "\u00fc\u00a7", "\u00fc\u00a8", "\u00aa\u00fc", "\u00ab\u00fc", "\u00ac\u00fc",
				"\u00fc\u00a2", "\u00fc", "\u00aa\u00eb\u00f7", "\u00ab\u00eb\u00a3", "\u00aa\u00eb\u00a3",
				"\u00eb\u00a3", "\u00eb\u00a4", "\u00eb\u00a6", "\u00b3", "\u00c6", "\u00aa\u00eb", "\u00ab\u00eb",
				"\u00ac\u00eb", "\u00eb\u00a2", "\u00eb", "\u00aa\u00ec\u00f7", "\u00ab\u00ec\u00a3",
				"\u00aa\u00ec\u00a3", "\u00ec\u00a3", "\u00ec\u00a4", "\u00ae", "\u00af", "\u00ec\u00a6", "\u00b4",
				"\u00c7", "\u00aa\u00ec", "\u00ab\u00ec", "\u00ac\u00ec", "\u00ec\u00a2", "\u00ec",
				"\u00aa\u00ed\u00f7", "\u00ab\u00ed\u00a3", "\u00aa\u00ed\u00a3", "\u00ed\u00a3", "\u00ed\u00a4",
				"\u00ed\u00a6", "\u00b5", "\u00c8", "\u00aa\u00ed", "\u00ab\u00ed", "\u00ac\u00ed", "\u00ed\u00a2",
				"\u00ed", "\u00aa\u00ee\u00f7", "\u00ab\u00ee\u00a3", "\u00aa\u00ee\u00a3", "\u00ee\u00a3",
				"\u00ee\u00a4", "\u00ee\u00a6", "\u00b6", "\u00c9", "\u00aa\u00ee", "\u00ab\u00ee", "\u00ac\u00ee",
				"\u00ee\u00a2", "\u00ee", "\u00aa\u00ef\u00f7", "\u00ab\u00ef\u00a3", "\u00aa\u00ef\u00a3",
				"\u00ef\u00a3", "\u00ef\u00a4", "\u00ef\u00a6", "\u00b8", "\u00cb", "\u00aa\u00ef", "\u00ab\u00ef",
				"\u00ac\u00ef", "\u00ef\u00a2", "\u00ef", "\u00aa\u00f9\u00f7", "\u00ab\u00f9\u00a3",
				"\u00aa\u00f9\u00a3", "\u00f9\u00a3", "\u00f9\u00a4", "\u00f9\u00a6", "\u00c2", "\u00db",
				"\u00aa\u00f9", "\u00ab\u00f9", "\u00ac\u00f9", "\u00f9\u00a2", "\u00f9", "\u00aa\u00f0\u00f7",
				"\u00ab\u00f0\u00a3", "\u00aa\u00f0\u00a3", "\u00f0\u00a3", "\u00f0\u00a4", "\u00f0\u00a6", "\u00b9",
				"\u00cc", "\u00aa\u00f0", "\u00ab\u00f0", "\u00ac\u00f0", "\u00f0\u00a2", "\u00f0",
				"\u00aa\u00f1\u00f7", "\u00ab\u00f1\u00a3", "\u00aa\u00f1\u00a3", "\u00f1\u00a3", "\u00f1\u00a4",
				"\u00f1\u00a6", "\u00ba", "\u00cd", "\u00aa\u00f1", "\u00ab\u00f1", "\u00ac\u00f1", "\u00f1\u00a2",
				"\u00f1", "\u00aa\u00f2\u00f7", "\u00ab\u00f2\u00a3", "\u00aa\u00f2\u00a3", "\u00f2\u00a3",
				"\u00f2\u00a4", "\u00f2\u00a6", "\u00bb", "\u00ce", "\u00aa\u00f2", "\u00ab\u00f2", "\u00ac\u00f2",
				"\u00f2\u00a2", "\u00f2", "\u00aa\u00f3\u00f7", "\u00ab\u00f3\u00a3", "\u00aa\u00f3\u00a3",
				"\u00f3\u00a3", "\u00f3\u00a4", "\u00f3\u00a6", "\u00bc", "\u00cf", "\u00aa\u00f3", "\u00ab\u00f3",
				"\u00ac\u00f3", "\u00f3\u00a2", "\u00f3", "\u00aa\u00f4\u00f7", "\u00ab\u00f4\u00a3",
				"\u00aa\u00f4\u00a3", "\u00f4\u00a3", "\u00f4\u00a4", "\u00f4\u00a6", "\u00bd", "\u00d6",
				"\u00aa\u00f4", "\u00ab\u00f4", "\u00ac\u00f4", "\u00f4\u00a2", "\u00f4", "\u00aa\u00f7\u00f7",
				"\u00ab\u00f7\u00a3", "\u00aa\u00f7\u00a3", "\u00f7\u00a3", "\u00f7\u00a4", "\u00f7\u00a6", "\u00c0",
				"\u00d9", "\u00aa\u00f7", "\u00ab\u00f7", "\u00ac\u00f7", "\u00f7\u00a2", "\u00f7",
				"\u00aa\u00f5\u00f7", "\u00ab\u00f5\u00a3", "\u00aa\u00f5\u00a3", "\u00f5\u00a3", "\u00f5\u00a4",
				"\u00f5\u00a6", "\u00be", "\u00d7", "\u00aa\u00f5", "\u00ab\u00f5", "\u00ac\u00f5", "\u00f5\u00a2",
				"\u00f5", "\u00aa\u00f6\u00f7", "\u00ab\u00f6\u00a3", "\u00aa\u00f6\u00a3", "\u00f6\u00a3",
				"\u00f6\u00a4", "\u00f6\u00a6", "\u00bf", "\u00d8", "\u00aa\u00f6", "\u00ab\u00f6", "\u00ac\u00f6",
				"\u00f6\u00a2", "\u00f6", "\u00aa\u00f8\u00f7", "\u00ab\u00f8\u00a3", "\u00aa\u00f8\u00a3",
				"\u00f8\u00a3", "\u00f8\u00a4", "\u00f8\u00a6", "\u00c1", "\u00da", "\u00aa\u00f8", "\u00ab\u00f8",
				"\u00ac\u00f8", "\u00f8\u00a2", "\u00f8", "\u00aa\u00fd\u00f7", "\u00ab\u00fd\u00a3",
				"\u00aa\u00fd\u00a3", "\u00fd\u00a3", "\u00fd\u00a4", "\u00fd\u00a6", "\u00aa\u00fd", "\u00ab\u00fd",
				"\u00ac\u00fd", "\u00fd\u00a2", "\u00fd", "\u00aa\u00fb\u00f7", "\u00ab\u00fb\u00a3",
				"\u00aa\u00fb\u00a3", "\u00fb\u00a3", "\u00fb\u00a4", "\u00fb\u00a6", "\u00aa\u00fb", "\u00ab\u00fb",
				"\u00ac\u00fb", "\u00fb\u00a2", "\u00fb", "\u00aa\u00fa\u00f7", "\u00ab\u00fa\u00a3",
				"\u00aa\u00fa\u00a3", "\u00fa\u00a3", "\u00fa\u00a4", "\u00fa\u00a6", "\u00aa\u00fa", "\u00ab\u00fa",
				"\u00ac\u00fa", "\u00fa\u00a2", "\u00fa", "\u00dc", "\u00dd", "\u00de", "\u00df", "\u00e0", "\u00e1",
				"\u00e2", "\u00e3", "\u00e4", "\u00e5", "\u00e6", "\u00e5\u00f7", "\u00e7", "\u201a", "\u0192",
				"\u201e", "\u2026", "\u2020", "\u2014", "\u02dc", "\u2013", "\u0098", "\u02c6", "\u2030", "\u00c3"
		};
		// Order is the rule here: every multi-character sequence is listed before any shorter
		// sequence it contains. For example, with input கா the கா entry replaces both characters
		// at once. If க came first, its glyph would go in and the vowel sign ா would be left
		// unconverted, since no later entry matches it alone. The same holds for the க்ஷ rows,
		// which stand before the plain க rows because they start with க்.
		final String []tamilLetters={
				"ஸ்ரீ", //ஸ்ரீ, before the rows that would take its parts
				"க்ஷா", "க்ஷி", "க்ஷீ", "க்ஷு", "க்ஷூ", "க்ஷெ", "க்ஷே", "க்ஷொ", "க்ஷோ", //ஷ
				"க்ஷௌ", "க்ஷை", "க்ஷ்", "க்ஷ", "கௌ", "கோ", "கொ", "கா", "கி", "கீ", "கு", "கூ", "கெ", "கே", "கை", "க்", "க", //க
				"ஙௌ", "ஙோ", "ஙொ", "ஙா", "ஙி", "ஙீ", "ஙு", "ஙூ", "ஙெ", "ஙே", "ஙை", "ங்", "ங", //ங
				"சௌ", "சோ", "சொ", "சா", "சி", "சீ", "சு", "சூ", "செ", "சே", "சை", "ச்", "ச", //ச
				"ஜௌ", "ஜோ", "ஜொ", "ஜா", "ஜி", "ஜீ", "ஜு", "ஜூ", "ஜெ", "ஜே", "ஜை", "ஜ்", "ஜ", //ஜ
				"ஞௌ", "ஞோ", "ஞொ", "ஞா", "ஞி", "ஞீ", "ஞு", "ஞூ", "ஞெ", "ஞே", "ஞை", "ஞ்", "ஞ", //ஞ
				"டௌ", "டோ", "டொ", "டா", "டி", "டி", "டீ", "டீ", "டு", "டூ", "டெ", "டே", "டை", "ட்", "ட", //ட
				"ணௌ", "ணோ", "ணொ", "ணா", "ணி", "ணீ", "ணு", "ணூ", "ணெ", "ணே", "ணை", "ண்", "ண", //ண
				"தௌ", "தோ", "தொ", "தா", "தி", "தீ", "து", "தூ", "தெ", "தே", "தை", "த்", "த", //த
				"நௌ", "நோ", "நொ", "நா", "நி", "நீ", "நு", "நூ", "நெ", "நே", "நை", "ந்", "ந", //ந
				"னௌ", "னோ", "னொ", "னா", "னி", "னீ", "னு", "னூ", "னெ", "னே", "னை", "ன்", "ன", //ன
				"பௌ", "போ", "பொ", "பா", "பி", "பீ", "பு", "பூ", "பெ", "பே", "பை", "ப்", "ப", //ப
				"மௌ", "மோ", "மொ", "மா", "மி", "மீ", "மு", "மூ", "மெ", "மே", "மை", "ம்", "ம", //ம
				"யௌ", "யோ", "யொ", "யா", "யி", "யீ", "யு", "யூ", "யெ", "யே", "யை", "ய்", "ய", //ய
				"ரௌ", "ரோ", "ரொ", "ரா", "ரி", "ரீ", "ரு", "ரூ", "ரெ", "ரே", "ரை", "ர்", "ர", //ர
				"லௌ", "லோ", "லொ", "லா", "லி", "லீ", "லு", "லூ", "லெ", "லே", "லை", "ல்", "ல", //ல
				"ளௌ", "ளோ", "ளொ", "ளா", "ளி", "ளீ", "ளு", "ளூ", "ளெ", "ளே", "ளை", "ள்", "ள", //ள
				"வௌ", "வோ", "வொ", "வா", "வி", "வீ", "வு", "வூ", "வெ", "வே", "வை", "வ்", "வ", //வ
				"ழௌ", "ழோ", "ழொ", "ழா", "ழி", "ழீ", "ழு", "ழூ", "ழெ", "ழே", "ழை", "ழ்", "ழ", //ழ
				"றௌ", "றோ", "றொ", "றா", "றி", "றீ", "று", "றூ", "றெ", "றே", "றை", "ற்", "ற", //ற
				"ஹௌ", "ஹோ", "ஹொ", "ஹா", "ஹி", "ஹீ", "ஹெ", "ஹே", "ஹை", "ஹ்", "ஹ", //ஹ
				"ஷௌ", "ஷோ", "ஷொ", "ஷா", "ஷி", "ஷீ", "ஷெ", "ஷே", "ஷை", "ஷ்", "ஷ", //ஷ
				"ஸௌ", "ஸோ", "ஸொ", "ஸா", "ஸி", "ஸீ", "ஸெ", "ஸே", "ஸை", "ஸ்", "ஸ", //ஸ
				"அ", "ஆ", "இ", "ஈ", "உ", "ஊ", "எ", "ஏ", "ஐ", "ஒ", "ஓ", "ஔ", "ஃ", //எழுத்து
				"௧", "௨", "௩", "௪", "௫", "௰", "௱", "௲", "௯", "௭", "௮", "௬"//எண்

		};
		// Runs one replaceAll per entry over the whole string, so the cost grows with table size
		// times text length. An empty s comes back empty after all passes, and a null s throws
		// NullPointerException on the first call.
		for(int i=0; i<tamilLetters.length; ++i)
		{
			// replaceAll treats the letter as a regular expression and the glyph as a replacement
			// template. Any new entry must therefore avoid regex metacharacters in the pattern,
			// and avoid $ or backslash in the replacement, which would be read as group references
			// or escapes. Strings are immutable, so each pass reassigns s.
			s=s.replaceAll(tamilLetters[i], legacyGlyphs[i]);
		}
		// The result holds glyph strings for every matched sequence and the original characters
		// everywhere else, including spaces, punctuation and Latin text.
		return s;
	}

}
