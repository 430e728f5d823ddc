/*
 * Tests ValueChecker's format checks for digits, emptiness, dates, amounts, phone numbers and
 * e-mail addresses. It also tests the check whether a date lies within a span before, after or
 * around a reference date.
 */
package de.garritix.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ValueCheckerTest {

	@Test
	public void simpleChecks() {
		assertTrue(ValueChecker.isNumeric("0123"));
		// Only digits count, so a sign or an empty string fails.
		assertFalse(ValueChecker.isNumeric("-1"));
		assertFalse(ValueChecker.isNumeric(""));
		assertTrue(ValueChecker.isEmpty(null));
		assertTrue(ValueChecker.isEmpty(""));
		// A blank is not empty.
		assertFalse(ValueChecker.isEmpty(" "));
		assertEquals("", ValueChecker.toString(null));
		assertEquals("5", ValueChecker.toString(Integer.valueOf(5)));
		assertTrue(ValueChecker.isDatum("1.1.2007"));
		assertFalse(ValueChecker.isDatum("31.02.2007"));
		assertTrue(ValueChecker.isBetrag("1000"));
		assertFalse(ValueChecker.isBetrag("12,5"));
	}

	@Test
	public void telefonAndEmail() {
		assertTrue(ValueChecker.isTelefonnr("+49/30/123456"));
		assertTrue(ValueChecker.isTelefonnr("0030-123456"));
		// The passing forms start with + or 00 and join digit groups with / or -. All four forms
		// listed here fail.
		for (String tel : new String[] { "030 123456", "4930123456", "+49//30", "" }) {
			assertFalse(tel, ValueChecker.isTelefonnr(tel));
		}
		assertTrue(ValueChecker.isEmail("max.muster@post.example.info"));
		// A six-letter top-level domain is refused while a four-letter one passes. An address with
		// nothing after @ fails, and so does null.
		assertFalse(ValueChecker.isEmail("max@example.museum"));
		assertFalse(ValueChecker.isEmail("max@"));
		assertFalse(ValueChecker.isEmail(null));
	}

	@Test
	public void zeitraumInEachModus() {
		Datum ab = new Datum("15.06.2024");
		Datum vorher = new Datum("15.05.2024");
		Datum nachher = new Datum("15.07.2024");
		// VORHER accepts a date before the reference, NACHHER one after it, and VORHERUNDNACHHER
		// either.
		assertTrue(ValueChecker.isInZeitraumAb(ab, vorher, 1, ValueChecker.VORHER));
		assertFalse(ValueChecker.isInZeitraumAb(ab, nachher, 1, ValueChecker.VORHER));
		assertTrue(ValueChecker.isInZeitraumAb(ab, nachher, 1, ValueChecker.NACHHER));
		assertFalse(ValueChecker.isInZeitraumAb(ab, vorher, 1, ValueChecker.NACHHER));
		assertTrue(ValueChecker.isInZeitraumAb(ab, vorher, 1, ValueChecker.VORHERUNDNACHHER));
		assertTrue(ValueChecker.isInZeitraumAb(ab, nachher, 1, ValueChecker.VORHERUNDNACHHER));
		// 16.07.2024 lies one day past the span of 1 after 15.06.2024, so it fails even in
		// VORHERUNDNACHHER mode.
		assertFalse(ValueChecker.isInZeitraumAb(ab, new Datum("16.07.2024"), 1, ValueChecker.VORHERUNDNACHHER));

		// isInZeitraumAbHeute takes the current date as reference, so tomorrow counts as after it.
		Datum morgen = DatumRechner.addDays(new Datum(), 1);
		assertTrue(ValueChecker.isInZeitraumAbHeute(morgen, 1, ValueChecker.NACHHER));
		assertFalse(ValueChecker.isInZeitraumAbHeute(morgen, 1, ValueChecker.VORHER));
	}
}
