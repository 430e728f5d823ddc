package de.garritix.util;

import de.garritix.logging.LDLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * Hilfsmethoden für Strings
 */
public class StringHelper {

	public final static int LEFTALIGNED = 1;
	public final static int RIGHTALIGNED = 2;

	/**
	 * This assumes every char encodes to one byte in the platform default charset, because the
	 * result is sized by char count. The string is copied in chunks of 26 chars, so a length of 60
	 * goes as 26, 26 and 8.
	 */
	public static byte[] getBytes(String s) {
		int len = s.length();
		int j = 26;
		byte[] bytes = new byte[s.length()];
		for (int i = 0; i < len; i += j) {
			if (i + j > len) {
				j = len - i;
			}
			String s1 = s.substring(i, j + i);
			byte[] abyte1 = s1.getBytes();
			System.arraycopy(abyte1, 0, bytes, i, abyte1.length);
		}
		return bytes;
	}

	/**
	 * sf must be a single char, because it is repeated l - s.length() times. Any other length
	 * gives a result of the wrong length, which is only logged. Longer input is cut to its first l
	 * chars whatever the alignment. Example: ("42", 5, "0", RIGHTALIGNED) gives "00042".
	 */
	public static String fixLength(String s, int l, String sf, int align) {
		if (s == null) {
			s = "";
		}
		if (s.length() <= l) {
			StringBuffer sb = new StringBuffer(l);
			if (align == LEFTALIGNED) {
				sb.append(s);
			}
			for (int i = 0; i < l - s.length(); i++) {
				sb.append(sf);
			}
			if (align == RIGHTALIGNED) {
				sb.append(s);
			}
			if (sb.length() != l) {
				LDLogger log = new LDLogger(StringHelper.class);
				log.error("fixlength hat nicht funktioniert " + sb);
			}
			return sb.toString();
		} else {
			return s.substring(0, l);
		}
	}

	public static String fixLength(String s, int l, String sf) {
		return fixLength(s, l, sf, LEFTALIGNED);
	}

	public static String encodeDTAUS0(String inputString) {
		if (inputString == null) {
			inputString = "";
		}
		// ';' lies inside the range kept below, so it has to be blanked here explicitly.
		inputString = inputString.replaceAll(";", " ");
		inputString = inputString.toUpperCase();
		char[] cArray = inputString.toCharArray();
		for (int i = 0; i < cArray.length; i++) {
			if (cArray[i] == 'Ä') {
				cArray[i] = (char) ((Integer.decode("0x5B")).byteValue());
			} else if (cArray[i] == 'Ö') {
				cArray[i] = (char) ((Integer.decode("0x5C")).byteValue());
			} else if (cArray[i] == 'Ü') {
				cArray[i] = (char) ((Integer.decode("0x5D")).byteValue());
			} else if (cArray[i] == 'ß') {
				cArray[i] = (char) ((Integer.decode("0x7E")).byteValue());
			}
			// Only space, 0x24 to 0x26, and 0x2A to 0x5D without 0x40 survive. Every other char
			// becomes a space.
			if (cArray[i] != Integer.decode("0x20").intValue() && (cArray[i] < Integer.decode("0x24").intValue() || cArray[i] > Integer.decode("0x26").intValue())
				&& (cArray[i] < Integer.decode("0x2A").intValue() || cArray[i] > Integer.decode("0x5D").intValue() || cArray[i] == Integer.decode("0x40").intValue())) {
				cArray[i] = (char) ((Integer.decode("0x20")).byteValue());
			}
		}
		return String.valueOf(cArray);
	}

	public static String encodeDTAUS1(String inputString) {
		// Unlike encodeDTAUS0, there is no null check here, and ';' is kept.
		inputString = inputString.toUpperCase();
		char[] cArray = inputString.toCharArray();
		for (int i = 0; i < cArray.length; i++) {
			if (cArray[i] == 'Ä') {
				cArray[i] = (char) ((Integer.decode("0x8E")).byteValue());
			} else if (cArray[i] == 'Ö') {
				cArray[i] = (char) ((Integer.decode("0x99")).byteValue());
			} else if (cArray[i] == 'Ü') {
				cArray[i] = (char) ((Integer.decode("0x9A")).byteValue());
			} else if (cArray[i] == 'ß') {
				cArray[i] = (char) ((Integer.decode("0xE1")).byteValue());
			}
			if (cArray[i] != Integer.decode("0x20").intValue() && (cArray[i] < Integer.decode("0x24").intValue() || cArray[i] > Integer.decode("0x26").intValue())
				&& (cArray[i] < Integer.decode("0x2A").intValue() || cArray[i] > Integer.decode("0x5D").intValue() || cArray[i] == Integer.decode("0x40").intValue())) {
				cArray[i] = (char) ((Integer.decode("0x20")).byteValue());
			}
		}
		return String.valueOf(cArray);
	}

	/**
	 * @param inputString zu ersetzender String
	 * @param replace     Ersatzzeichen
	 * @return Liefert einen String ohne irgendwelche Sonderzeichen, alle Sonderzeichen werden durch das eingebene Zeichen ersetzt
	 */
	public static String replaceSonderzeichen(String inputString, String replace) {
		return inputString.replaceAll("[^a-zA-Z\u00e4\u00f6\u00fc\u00c4\u00d6\u00dc\u00df0-9 ]", replace);
	}

	/**
	 * Liefert den String ohne Umlaute
	 *
	 * @param inputString String mit Umlauten
	 * @return String ohne Umlaute
	 */
	public static String replaceUmlaute(String inputString) {
		StringBuffer strBuf = new StringBuffer(inputString);
		StringBuffer newBuf = new StringBuffer();
		for (int i = 0; i < strBuf.length(); i++) {
			switch (strBuf.charAt(i)) {
				case 'Ä':
					newBuf.append("Ae");
					break;
				case 'Ö':
					newBuf.append("Oe");
					break;
				case 'Ü':
					newBuf.append("Ue");
					break;
				case 'ß':
					newBuf.append("ss");
					break;
				case 'ä':
					newBuf.append("ae");
					break;
				case 'ö':
					newBuf.append("oe");
					break;
				case 'ü':
					newBuf.append("ue");
					break;
				default:
					newBuf.append(strBuf.charAt(i));
					break;
			}
		}
		return newBuf.toString();
	}

	/**
	 * Ersetzt Sonderzeichen im String durch HTML Sonderzeichen a'la ftl
	 *
	 * @param inputString String mit Sonderzeichen
	 */
	public static String encodeHTML(String inputString) {
		StringBuffer strBuf = new StringBuffer(inputString);
		StringBuffer newBuf = new StringBuffer();
		for (int i = 0; i < strBuf.length(); i++) {
			switch (strBuf.charAt(i)) {
				case 'Ä':
					newBuf.append("&Auml;");
					break;
				case 'Ö':
					newBuf.append("&Ouml;");
					break;
				case 'Ü':
					newBuf.append("&Uuml;");
					break;
				case 'ß':
					newBuf.append("&szlig;");
					break;
				case 'ä':
					newBuf.append("&auml;");
					break;
				case 'ö':
					newBuf.append("&ouml;");
					break;
				case 'ü':
					newBuf.append("&uuml;");
					break;
				case ' ':
					newBuf.append("&nbsp;");
					break;
				// Only '\r' becomes a line break. '\n' passes through unchanged.
				case '\r':
					newBuf.append("<br>");
					break;
				default:
					newBuf.append(strBuf.charAt(i));
					break;
			}
		}
		return newBuf.toString();
	}

	/**
	 * Escapt einen String für die Übernahme in XML/HTML Quell-Code.
	 *
	 * @param inputString zu escapender String
	 * @return escapter String
	 */
	public static String encodeMarkupData(String inputString) {
		StringBuffer strBuf = new StringBuffer(nullSave(inputString));
		StringBuffer newBuf = new StringBuffer();
		for (int i = 0; i < strBuf.length(); i++) {
			switch (strBuf.charAt(i)) {
				case '&':
					if (!isEntity(strBuf.substring(i))) {
						newBuf.append("&amp;");
						break;
					} else {
						int end = strBuf.indexOf(";", i);
						newBuf.append(strBuf.substring(i, end + 1));
						i = end;
					}
					break;
				case '<':
					newBuf.append("&lt;");
					break;
				case '>':
					newBuf.append("&gt;");
					break;
				case '"':
					newBuf.append("&quot;");
					break;
				default:
					// Chars above 127 become decimal references, e.g. 'é' (233) becomes "&#233;".
					// Null input gives "".
					if (strBuf.charAt(i) > 127) {
						newBuf.append("&#");
						newBuf.append((int) strBuf.charAt(i));
						newBuf.append(";");
					} else {
						newBuf.append(strBuf.charAt(i));
					}
					break;
			}
		}
		return newBuf.toString();
	}

	private static final Pattern ENTITY = Pattern.compile("^&(#[0-9]+|#x[0-9a-fA-F]+|[a-zA-Z][a-zA-Z0-9]*);");

	/**
	 * Erkennt, ob ein String ein XML-Entity ist.
	 *
	 * @param s zu untersuchender String
	 * @return true, wenn ein Entity, sonst false
	 */
	private static boolean isEntity(String s) {
		return ENTITY.matcher(s).lookingAt();
	}

	/**
	 * Schneidet den String ohne Fehler auf die maximale Länge
	 *
	 * @param txt       String der gekürzt werden soll
	 * @param maxLength Länge auf welche er gekürzt werden soll
	 * @return gekürzter String
	 */
	public static String cutToMaxLength(String txt, int maxLength) {
		// maxLength must not be negative. Shorter strings come back whole.
		if (txt.length() < maxLength) {
			maxLength = txt.length();
		}
		return txt.substring(0, maxLength);
	}


	/**
	 * Escaped einen String für die Verwendung in SQL.
	 * <p/>
	 * Es findet noch KEINE Überprüfung statt, ob der String
	 * richtig escaped ist !
	 *
	 * @return Der escaped String.
	 */
	public static String escapeForSQL(String string) {

		string = string.replace("\"", "\\\"");
		string = string.replace("'", "\\'");

		return string;
	}

	/**
	 * Wrapped einen Text auf die max. Anzahl Zeichen
	 *
	 * @param text  Wrapping Text
	 * @param width Spaltenbreite
	 * @return Array mit gewrappten Zeilen
	 */
	public static String[] wrap(String text, int width) {
		List lines = new ArrayList();
		String txt = "";
		StringTokenizer st = new StringTokenizer(text, " ");
		while (st.hasMoreTokens()) {
			String next = st.nextToken();
			String[] broken = hardWrap(next, width);
			for (int j = 0; j < broken.length; j++) {
				// The +1 reserves the separating space. When the next piece does not fit, the
				// current line is flushed and the piece starts a new one.
				if (txt.length() + broken[j].length() + 1 > width) {
					if (!txt.equals("")) {
						lines.add(txt);
					}
					txt = "";
				} else if (txt.length() > 0) {
					txt += " ";
				}
				txt += broken[j];
			}
		}
		// The last line is always added, so empty or blank text gives one empty line.
		lines.add(txt);
		return (String[]) lines.toArray(new String[lines.size()]);
	}

	/**
	 * Words longer than length are cut into pieces of length-1 chars plus "-". The i-- makes each
	 * step advance by length-1. Example: "abcdefgh" with 4 gives "abc-", "def-", "gh". length must
	 * be at least 2, or i never advances.
	 */
	private static String[] hardWrap(String next, int length) {
		List lines = new ArrayList();
		if (next.length() > length) {
			String delimiter;
			for (int i = 0; i < next.length(); i += length) {
				int last = i + length;
				if (last > next.length()) {
					last = next.length();
					delimiter = "";
				} else {
					last--;
					delimiter = "-";
				}
				lines.add(next.substring(i, last) + delimiter);
				if (delimiter.equals("-")) i--;
			}
		} else {
			lines.add(next);
		}
		return (String[]) lines.toArray(new String[lines.size()]);
	}

	/**
	 * @return Gibt einen leeren String zurück, wenn der übergebenen string "null" ist
	 */
	public static String nullSave(String string) {

		if (string == null) {
			return "";
		}

		return string;
	}
}
