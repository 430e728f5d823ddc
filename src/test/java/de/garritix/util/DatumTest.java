/*
 * Tests Datum's parsing of several typed forms, its refusal of impossible dates and other text,
 * its output formats, its equality and ordering by milliseconds, and that Java serialization keeps
 * the exact time. The expected weekday and month names are German.
 */
package de.garritix.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;

import org.junit.Test;

/**
 * The build runs the tests in the time zone Europe/Berlin.
 */
public class DatumTest {

	@Test
	public void parsesEachInputForm() throws Exception {
		// Inputs without a year take the current year, so the expected text is built at run time.
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		assertEquals("15.03." + year, new Datum("1503").getPrintString());
		assertEquals("15.03." + year, new Datum("15.3").getPrintString());
		String[] inputs = { "150324", "15.3.24", "15.03.2024", "15032024", "2024-03-15" };
		for (String input : inputs) {
			// Two- and four-digit years, with dots, dashes or neither, all give midnight on 15
			// March 2024.
			assertEquals(input, "15.03.2024 00:00:00", new Datum(input).toString());
		}
		assertEquals("15.03.2024 10:20:30", new Datum("15.3.2024 10:20:30").toString());
		assertEquals("15.03.2024 10:20:30", new Datum("2024-03-15 10:20:30").toString());
		// A fourth colon group is read as milliseconds: :123 shows as .123 in the SQL string.
		assertEquals("2024-03-15 10:20:30.123", new Datum("2024-03-15 10:20:30:123").getSQLString());
		assertEquals("15.03.2024", Datum.createByStringAndPattern("2024/03/15", "yyyy/MM/dd").getPrintString());
	}

	@Test
	public void rejectsImpossibleDatesAndOtherText() {
		// 31 February must be refused rather than rolled over into March. The dash form with a
		// one-digit month is refused too.
		String[] inputs = { "31.02.2024", "3102", "kein Datum", "2024-3-15" };
		for (String input : inputs) {
			try {
				new Datum(input);
				fail(input);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			// The pattern factory reports the same impossible date as a checked ParseException
			// instead.
			Datum.createByStringAndPattern("31.02.2024", "dd.MM.yyyy");
			fail();
		} catch (ParseException expected) {
		}
	}

	@Test
	public void outputStrings() {
		Datum d = new Datum("2024-03-05 07:08:09");
		assertEquals("05.03.2024", d.getPrintString());
		assertEquals("Dienstag, 5. März 2024", d.getByPattern("EEEE, d. MMMM yyyy"));
		assertEquals("050324", d.getInputFormat());
		assertEquals("2024-03-05 07:08:09.0", d.getSQLString());
		assertEquals("05032024", d.getDatevString());
		assertEquals("050324", d.getShortDatevString());
		assertEquals("07:08:09", d.getTimeString());
		assertEquals("05.03.2024 07:08:09", d.toString());
		// A Datum built from a null Date prints as null.
		assertNull(new Datum((java.util.Date) null).toString());
	}

	@Test
	public void comparesByMilliseconds() {
		Datum d = new Datum(1000L);
		// Equality depends only on the millisecond value, whether it came from a long or from a
		// Timestamp.
		assertEquals(d, new Datum(new Timestamp(1000L)));
		assertFalse(d.equals(new Datum(1001L)));
		assertFalse(d.equals(null));
		assertFalse(d.equals("01.01.1970"));
		assertTrue(d.compareTo(new Datum(1001L)) < 0);
		assertTrue(new Datum(1001L).compareTo((Object) d) > 0);
	}

	@Test
	public void serializationKeepsTheTime() throws Exception {
		Datum d = new Datum("2024-03-05 07:08:09:123");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(d);
		Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// Compares the millisecond values after a round trip through ObjectOutputStream and
		// ObjectInputStream, milliseconds included.
		assertEquals(d.getTime(), ((Datum) copy).getTime());
	}
}
