package de.garritix.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Statische Hilfsklasse zum Prüfen von Werten
 */
public class ValueChecker {

	public static int VORHER = 1;
	public static int NACHHER = 2;
	public static int VORHERUNDNACHHER = 3;

	/**
	 * Überpruft, ob der String nur aus Zahlen besteht.
	 *
	 * @param value zu prüfender String
	 * @return true, wenn nur Zahlen, sonst false
	 */
	public static boolean isNumeric(String value) {
		if (isEmpty(value)) {
			return false;
		}

		// \D matches anything except 0-9, so signs, decimal points and spaces make the value
		// non-numeric. Length is not limited, so true does not mean the value fits an int.
		Pattern p = Pattern.compile(".*\\D.*");
		Matcher m = p.matcher(value);
		if (m.matches()) {
			return false;
		} else {
			return true;
		}
	}

	public static String toString(Object object) {

		String str = "";

		if (object != null) {
			str = object.toString();
		}

		return str;
	}

	/**
	 * Prüft, ob der String null oder leer ist.
	 *
	 * @param value zu prüfender String
	 * @return true, wenn null oder leer, sonst false
	 */
	public static boolean isEmpty(String value) {
		if (value == null || value.length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Überprüft, ob der String dem Datumsformat entspricht, Tag und Monat darf auch nur eine Ziffer haben
	 * z.B. 01.01.2007 oder 1.1.2007
	 *
	 * @param value String
	 */
	public static boolean isDatum(String value) {
		// Any exception thrown while parsing counts as invalid.
		try {
			new Datum(value);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Überprüft, ob der String dem Betragsformat entspricht
	 * z.B. 1000
	 *
	 * @param value String
	 */
	public static boolean isBetrag(String value) {
		try {
			Betrag.createByInput(value);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Prüft, ob ein Datum in einem Zeitraum ab dem aktuellen Datum liegt
	 * Modus sagt aus, ob der Zeitraum vor/nachher der Grenzen berücksichtigt wird
	 *
	 * @param datum  zu prüfenes Datum
	 * @param anzahl Anzahl an Monaten, die bestimmt ob das Datum innerhalb der Grenzen liegt oder nicht
	 * @param modus  Berücksichtigung des Zeitraumes vor oder nach der Grenze
	 */
	public static boolean isInZeitraumAbHeute(Datum datum, int anzahl, int modus) {
		return isInZeitraumAb(new Datum(), datum, anzahl, modus);
	}

	/**
	 * Prüft, ob ein Datum in einem Zeitraum von Monaten um ein anderes Datum liegt
	 * Berücksichtigt modus vor oder nach der Grenze
	 *
	 * @param ab            Grenze fuer die Prufung
	 */
	public static boolean isInZeitraumAb(Datum ab, Datum datumZuPruefe, int zahlMonate, int modus) {
		// Both bounds are inclusive. VORHER checks ab minus zahlMonate through ab, and NACHHER
		// checks ab through ab plus zahlMonate. Any other modus checks the whole span around ab.
		boolean found = false;
		Datum vorher = DatumRechner.subtractMonate(ab, zahlMonate);
		Datum nachher = DatumRechner.addMonate(ab, zahlMonate);
		if (modus == VORHER) {
			found = (vorher.compareTo(datumZuPruefe) <= 0 && ab.compareTo(datumZuPruefe) >= 0);
		} else if (modus == NACHHER) {
			found = (nachher.compareTo(datumZuPruefe) >= 0 && ab.compareTo(datumZuPruefe) <= 0);
		} else {
			found = (vorher.compareTo(datumZuPruefe) <= 0 && nachher.compareTo(datumZuPruefe) >= 0);
		}
		return found;
	}

	/**
	 * Validiert eine Telefonnummer (ausgeschlossen sind Leerzeichen).
	 * Folgende Telefonnummer-Kombinationen sind beispielsweise erlaubt:
	 * <pre>
	 *    +4930123456
	 *    +49/30/123456
	 *    0030/123456
	 * <pre>
	 *
	 * @param tel Zu prüfende Telefonnummer
	 * @return true, wenn Telefonnummer gültig, sonst false.
	 */
	public static boolean isTelefonnr(String tel) {
		if (isEmpty(tel)) {
			return false;
		}
		// The number must start with '+' or '0', followed by at least three digits with at most
		// two '-' or '/' separators, each between digits. Example: "0030/123456" matches, "030
		// 123456" does not.
		return Pattern.matches("^[+0]{1}[0-9]{1,}[-/]?[0-9]{1,}[-/]?[0-9]{1,}$", tel);
	}

	/**
	 * Validiert eine EMail (ohne Umlaute)
	 *
	 * @param email Zu prüfende EMail
	 * @return true, wenn EMail gültig, sonst false.
	 */
	public static boolean isEmail(String email) {
		if (isEmpty(email)) {
			return false;
		}
		// The last label must be 2 to 4 letters, so longer top-level domains are rejected.
		return Pattern.matches("^[a-z,A-Z,\\_,\\-,0-9]+(\\.[a-z,A-Z,\\_,\\-,0-9]+)*@([a-z,A-Z,\\-,0-9]+\\.)+([a-z,A-Z]{2,4})$", email);
	}
}
