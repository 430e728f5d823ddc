/*
 * Checks Betrag's parsing of typed input, the rounding of its arithmetic, its percentage helpers,
 * its output formats, and its comparison and sign checks. Expected values are BigDecimals with
 * scale two, and BigDecimal.equals compares scale, so the scale of each result is checked as well.
 */
package de.garritix.util;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.Test;

public class BetragTest {

	private static BigDecimal bd(String s) {
		return new BigDecimal(s);
	}

	@Test
	public void createByInputReadsAmountsAndCents() {
		assertEquals(bd("315.00"), Betrag.createByInput("315,00").getValue());
		// Input without a comma is read as cents: 31500 gives 315.00.
		assertEquals(bd("315.00"), Betrag.createByInput("31500").getValue());
		assertEquals(bd("-12.50"), Betrag.createByInput("- 12,50").getValue());
	}

	@Test
	public void createByInputRejectsMalformedInput() {
		// A single decimal digit, a dot, three decimals, letters and the empty string are all
		// refused.
		String[] inputs = { "12,5", "12.50", "1,234", "abc", "" };
		for (String input : inputs) {
			try {
				Betrag.createByInput(input);
				fail(input);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void arithmeticRoundsHalfUpToTwoPlaces() {
		Betrag zehn = new Betrag("10.00");
		// 0.125 rounds half up to 0.13, so even the constructor rounds to two places.
		assertEquals(bd("0.13"), new Betrag("0.125").getValue());
		assertEquals(bd("10.05"), zehn.add(new Betrag("0.05")).getValue());
		// The sum is rounded after adding: 10.00 + 0.005 = 10.005, which becomes 10.01.
		assertEquals(bd("10.01"), zehn.add(bd("0.005")).getValue());
		assertEquals(bd("9.95"), zehn.subtract(new Betrag("0.05")).getValue());
		// 10.00 - 0.004 = 9.996, which rounds back to 10.00.
		assertEquals(bd("10.00"), zehn.subtract(bd("0.004")).getValue());
		assertEquals(bd("3.33"), zehn.multiply(bd("0.333")).getValue());
		assertEquals(bd("25.00"), zehn.multiply(new Betrag("2.5")).getValue());
		// 10 / 3 = 3.333... is cut to 3.33, and 10 / 1.5 = 6.666... rounds up to 6.67.
		assertEquals(bd("3.33"), zehn.divide(new Betrag(3)).getValue());
		assertEquals(bd("6.67"), zehn.divide(bd("1.5")).getValue());
		// The operations return new values and leave zehn unchanged.
		assertEquals(bd("10.00"), zehn.getValue());
	}

	@Test
	public void percentages() {
		// 7.5 % of 100 is 7.50, which addProzent adds and subtractProzent subtracts.
		// makeProzentual returns the share itself: 7.5 % of 200 = 15.00.
		assertEquals(bd("107.50"), new Betrag(100).addProzent(bd("7.5")).getValue());
		assertEquals(bd("92.50"), new Betrag(100).subtractProzent(bd("7.5")).getValue());
		assertEquals(bd("15.00"), new Betrag(200).makeProzentual(bd("7.5")).getValue());
	}

	@Test
	public void outputStrings() {
		Betrag b = new Betrag(1234.5);
		assertEquals("1.234,50 EUR", b.getPrintString());
		assertEquals("1.234,50", b.toString());
		assertEquals("123450", b.getCentString());
		// The cent string has no leading zeros: -0.05 gives -5.
		assertEquals("-5", new Betrag("-0.05").getCentString());
		assertEquals("1234,50", b.getDatevString());
		assertEquals("0,50", new Betrag("0.5").getDatevString());
		assertEquals("0,05", new Betrag("0.05").getDatevString());
		assertEquals("-0,05", new Betrag("-0.05").getDatevString());
		assertEquals("-0,50", new Betrag("-0.5").getDatevString());
		assertEquals("19,00 %", new Betrag(19).getProzentString());
	}

	@Test
	public void comparisonAndSign() {
		Betrag minus = new Betrag("-2.50");
		assertTrue(minus.compareTo(new Betrag(1)) < 0);
		assertEquals(0, new Betrag("2.5").compareTo((Object) new Betrag(2.5)));
		assertEquals(new Betrag("2.50"), minus.abs());
		assertEquals(new Betrag("2.50"), minus.negate());
		assertFalse(minus.equals(null));
		assertTrue(minus.isNegativ());
		assertFalse(minus.isPositiv());
		assertTrue(minus.abs().isPositiv());
		// 0.001 rounds to 0.00 and therefore counts as zero.
		assertTrue(new Betrag("0.001").isZero());
		assertFalse(new Betrag(0).isNegativ() || new Betrag(0).isPositiv());
	}
}
