/*
 * Tests StringHelper's padding, byte conversion, the two DTAUS character encodings, its
 * replacement and escaping helpers, and cutting and word wrapping.
 */
package de.garritix.util;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class StringHelperTest {

	@Test
	public void fixLength() {
		assertEquals("00042", StringHelper.fixLength("42", 5, "0", StringHelper.RIGHTALIGNED));
		assertEquals("42   ", StringHelper.fixLength("42", 5, " "));
		// Longer input is cut to the length and keeps its start, even when right-aligned.
		assertEquals("abc", StringHelper.fixLength("abcdef", 3, "0", StringHelper.RIGHTALIGNED));
		// Null input becomes pure fill characters.
		assertEquals("xx", StringHelper.fixLength(null, 2, "x"));
	}

	@Test
	public void getBytesCopiesEveryChunk() {
		String s = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWX";
		// The 60-character result is compared with the plain ASCII bytes of the same string.
		assertArrayEquals(s.getBytes(StandardCharsets.US_ASCII), StringHelper.getBytes(s));
	}

	@Test
	public void encodeDTAUS() {
		// Letters are upper-cased and ü becomes ]. Characters outside the allowed set, here ; and
		// @, become spaces.
		assertEquals("M]LLER  A B.DE", StringHelper.encodeDTAUS0("Müller; a@b.de"));
		assertEquals("[\\]  $%&", StringHelper.encodeDTAUS0("äöü #$%&"));
		assertEquals("", StringHelper.encodeDTAUS0(null));
		// Unlike encodeDTAUS0, this variant keeps the semicolon, while the underscore becomes a
		// space.
		assertEquals("ABC; 1 X", StringHelper.encodeDTAUS1("abc; 1_x"));
	}

	@Test
	public void replaceAndEncode() {
		assertEquals("Größe_ 5_", StringHelper.replaceSonderzeichen("Größe: 5¿", "_"));
		assertEquals("AeOeUe aeoeue ss", StringHelper.replaceUmlaute("ÄÖÜ äöü ß"));
		assertEquals("&Auml;&nbsp;&szlig;<br>\n", StringHelper.encodeHTML("Ä ß\r\n"));
		assertEquals("a &amp; b &amp; &#233; &lt;c&gt; &quot;&#233;&quot;",
				StringHelper.encodeMarkupData("a & b &amp; &#233; <c> \"é\""));
		assertEquals("", StringHelper.encodeMarkupData(null));
		assertEquals("it\\'s \\\"x\\\"", StringHelper.escapeForSQL("it's \"x\""));
	}

	@Test
	public void cutAndWrap() {
		assertEquals("abc", StringHelper.cutToMaxLength("abcdef", 3));
		assertEquals("ab", StringHelper.cutToMaxLength("ab", 3));
		// A word longer than the width is split into lines of three letters plus a trailing
		// hyphen. Short words are joined up to the width.
		assertArrayEquals(new String[] { "ein", "abc-", "def-", "gh", "Wort" }, StringHelper.wrap("ein abcdefgh Wort", 4));
		assertArrayEquals(new String[] { "a b", "c" }, StringHelper.wrap("a b c", 4));
		assertEquals("", StringHelper.nullSave(null));
		assertEquals("x", StringHelper.nullSave("x"));
	}
}
