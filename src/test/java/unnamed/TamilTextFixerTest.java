package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TamilTextFixerTest {
	@Test
	public void vowelSignsAreReorderedAroundTheirConsonantForTheLegacyFont() {
		// கை: the sign is drawn before the consonant; கொ: the two-part sign goes on both sides.
		assertEquals("\u00ac\u00e8", TamilTextFixer.toLegacyGlyphs("கை"));
		assertEquals("\u00aa\u00e8\u00a3", TamilTextFixer.toLegacyGlyphs("கொ"));
		// Characters that are not Tamil, such as the space and the digit, pass through unchanged.
		assertEquals("\u00e8 1", TamilTextFixer.toLegacyGlyphs("க 1"));
		assertEquals("\u00fe\u00a3", TamilTextFixer.toLegacyGlyphs("க்ஷா"));
	}
}
