/*
 * Tests DatumRechner's calendar arithmetic on Datum values. It covers moving a date to the last
 * millisecond of its day, adding and subtracting months and days, and measuring a period in
 * milliseconds, which must refuse an end before its start.
 */
package de.garritix.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class DatumRechnerTest {

	@Test
	public void setEndOfDay() {
		Datum d = new Datum("05.03.2024");
		assertEquals("2024-03-05 23:59:59.999", DatumRechner.setEndOfDay(d).getSQLString());
		assertEquals("2024-03-05 23:59:59.999", DatumRechner.setEndOfDay(d, false).getSQLString());

		Datum future = DatumRechner.addDays(new Datum(), 2);
		// With false, a date two days ahead must come out no later than the current time. The
		// one-argument form must match passing true.
		assertTrue(DatumRechner.setEndOfDay(future, false).compareTo(new Datum()) <= 0);
		assertEquals(DatumRechner.setEndOfDay(future), DatumRechner.setEndOfDay(future, true));
	}

	@Test
	public void monthsClampToTheTargetMonth() {
		// 31 January plus one month is clamped to 29 February in the leap year 2024. Plus twelve
		// months keeps the 31st.
		assertEquals("29.02.2024", DatumRechner.addMonate(new Datum("31.01.2024"), 1).getPrintString());
		assertEquals("29.02.2024", DatumRechner.subtractMonate(new Datum("31.03.2024"), 1).getPrintString());
		assertEquals("31.01.2025", DatumRechner.addMonate(new Datum("31.01.2024"), 12).getPrintString());
	}

	@Test
	public void days() {
		assertEquals("01.03.2024", DatumRechner.addDays(new Datum("28.02.2024"), 2).getPrintString());
		assertEquals("29.02.2024", DatumRechner.subtractDays(new Datum("01.03.2024"), 1).getPrintString());
	}

	@Test
	public void periodInMillis() {
		Datum start = new Datum("05.03.2024");
		Datum end = new Datum("06.03.2024");
		// One day from midnight to midnight is 24 × 60 × 60 × 1000 = 86,400,000 ms.
		assertEquals(24L * 60 * 60 * 1000, DatumRechner.periodInMillis(start, end));
		assertEquals(0L, DatumRechner.periodInMillis(start, start));
		try {
			DatumRechner.periodInMillis(end, start);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
