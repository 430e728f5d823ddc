/*
 * Represents an amount of money as a BigDecimal that every constructor and every arithmetic method
 * rounds to two decimal places, half up. The value is not changed after construction: arithmetic,
 * negate and abs each return a new object built from the rounded result. createByInput turns typed
 * text into an amount. The print methods format the amount with German separators, as whole cents,
 * or as a comma string with two cent digits.
 */
package de.garritix.util;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Betrag implements Comparable {
    /**
     * Holds scale 2 once set, so equals, hashCode and compareTo agree for equal amounts.
     */
    BigDecimal betrag = null;

	public Betrag(double d) {
		// Goes through Double.toString, so the decimal text of d is rounded rather than its binary
		// expansion: 2.675 becomes 2.68, while new BigDecimal(2.675) would give 2.67.
		betrag = round(new BigDecimal(Double.toString(d)));
	}
    
	public static Betrag createByInput(String aValue) throws IllegalArgumentException {
	
//		 akzeptiert alle Betraege mit genau 2 Nachkommastellen
//		 oder als gesamte Cent-Zahl, also 31500 wird als 315,00 EUR interpretiert
//		[\s]* => Whitespace erlaubt
		Pattern p = Pattern.compile("^\\s*[-]?\\s*[0-9]{1,}(,[0-9]{2})?\\s*?$");
		Matcher m = p.matcher(aValue); 
		if (m.matches()) {
			// Only space characters are stripped, matching the spaces the regex allows around the
			// sign and the number.
			aValue = aValue.replaceAll(" ","");
			StringTokenizer st = new StringTokenizer(aValue, ",");
			// A comma splits the text into whole euros and exactly two cent digits: "315,50"
			// becomes "315.50", which is 315.50. Without a comma the number counts as cents:
			// "31500" is divided by 100 to give 315.00, and "-5" gives -0.05.
			if (st.countTokens() == 2) {
				aValue = aValue.replace(',', '.');
				return new Betrag(aValue);
			} else if (st.countTokens() == 1) {
				return new Betrag(aValue).divide(new Betrag(100));
			} 
			else {
				throw new IllegalArgumentException(aValue);
			}
		}
		else {
			// Empty text, one or three cent digits, and a dot as separator are all rejected, with
			// the input as the message.
			throw new IllegalArgumentException(aValue);
		}
	}

	public Betrag(BigDecimal aBetrag) {
        betrag = round(aBetrag);
    }

	public Betrag(Betrag aBetrag) {
		betrag = round(aBetrag.getValue());
	}

    public Betrag(Integer aBetrag) {
        betrag = round(new BigDecimal(aBetrag.toString()));
    }

	public Betrag(int aBetrag) {
		betrag = round(new BigDecimal(aBetrag));
	}
    
    public Betrag(Double aBetrag) {
        betrag = round(new BigDecimal(aBetrag.toString()));
    }
    public Betrag(String aBetrag) {
        betrag = round(new BigDecimal(aBetrag));
    }

    public Betrag negate() {
        return new Betrag(betrag.negate());
    }

    private BigDecimal round(BigDecimal b) {
        // HALF_UP rounds a tie away from zero: 1.005 gives 1.01 and -1.005 gives -1.01.
        return b.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public int compareTo(Betrag _bet) {
        return getValue().compareTo(_bet.getValue());
    }

    public int compareTo(Object o) {
        return compareTo((Betrag) o);
    }

    public Betrag addProzent(BigDecimal _val) {
        // The percentage is kept to four places before it is applied, so 7.5 becomes 0.0750 and
        // 100.00 gives 107.50.
        BigDecimal b = betrag.multiply(BigDecimal.ONE.add(_val.divide(new BigDecimal(100D), 4, BigDecimal.ROUND_HALF_UP)));
        b = round(b);

        return new Betrag(b);
    }

    public Betrag subtractProzent(BigDecimal _val) {
        // Mirrors addProzent with one minus the rate: 7.5 on 100.00 gives a factor of 0.9250 and a
        // result of 92.50.
        BigDecimal b = betrag.multiply(BigDecimal.ONE.subtract(_val.divide(new BigDecimal(100D), 4, BigDecimal.ROUND_HALF_UP)));
        b = round(b);

        return new Betrag(b);
    }

    public Betrag makeProzentual(BigDecimal _val) {
        // Returns only the share, not the amount plus the share: 19 on 200.00 gives 0.1900, so the
        // result is 38.00.
        BigDecimal b = _val.divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP);

        b = betrag.multiply(b);
        b = round(b);

        return new Betrag(b);
    }

    // BigDecimal
    //=========================================
    public Betrag divide(BigDecimal _val) {
        // The quotient is cut to two places at once, so 10.00 divided by 3 gives 3.33. A zero
        // divisor throws ArithmeticException.
        BigDecimal b = betrag.divide(_val, 2, BigDecimal.ROUND_HALF_UP);
        b = round(b);

        return new Betrag(b);
    }

    public Betrag add(BigDecimal _val) {
        BigDecimal b = betrag.add(_val);
        b = round(b);

        return new Betrag(b);
    }

    public Betrag multiply(BigDecimal _val) {
        BigDecimal b = betrag.multiply(_val);
        b = round(b);

        return new Betrag(b);
    }

    public Betrag subtract(BigDecimal _val) {
        BigDecimal b = betrag.subtract(_val);
        b = round(b);

        return new Betrag(b);
    }

    // Betrag
    //=========================================
    public Betrag divide(Betrag _val) {
        // With an amount as the divisor this is a ratio: 10.00 divided by 4.00 gives 2.50.
        BigDecimal b = betrag.divide(_val.getValue(), 2, BigDecimal.ROUND_HALF_UP);
        b = round(b);

        return new Betrag(b);
    }

    public Betrag add(Betrag _val) {
        BigDecimal b = betrag.add(_val.getValue());
        b = round(b);

        return new Betrag(b);
    }

    public Betrag multiply(Betrag _val) {
        // The product of two 2-place values has four places before rounding: 1.50 times 1.50 is
        // 2.2500, which is kept as 2.25.
        BigDecimal b = betrag.multiply(_val.getValue());
        b = round(b);

        return new Betrag(b);
    }

    public Betrag subtract(Betrag _val) {
        BigDecimal b = betrag.subtract(_val.getValue());
        b = round(b);

        return new Betrag(b);
    }

    public String getPrintString() {
        return getPrintStringWithoutCurrency() + " EUR";
    }

    public String getPrintStringWithoutCurrency() {
        // German separators: 1234.5 prints as "1.234,50". The value passes through double before
        // it is formatted.
        Locale DEUTSCHEURO = new Locale("de","DE");
        NumberFormat n = NumberFormat.getNumberInstance(DEUTSCHEURO);
        n.setMaximumFractionDigits(2);
        n.setMinimumFractionDigits(2);
        return n.format(betrag.doubleValue());
    }

    public String getCentString() {
        // Multiplying by 100 keeps scale 2, so 12.34 becomes 1234.00 and -0.05 becomes -5.00.
        // Cutting the last three characters drops ".00", giving "1234" and "-5".
        BigDecimal _betrag = new Betrag("0").add(betrag).multiply(new BigDecimal("100")).getValue();
        return _betrag.toString().substring(0, _betrag.toString().length() - 3);
    }

    /**
     * Puts a comma before the last two cent digits: "1234" becomes "12,34", "50" becomes "0,50",
     * and "5" becomes "0,05". A minus sign is put back in front: "-5" becomes "-0,05".
     */
    public String getDatevString() {
        String s = getCentString();
        String sign = s.startsWith("-") ? "-" : "";
        s = s.substring(sign.length());

        if (s.length() > 2) {
            s = s.substring(0, s.length() - 2) + "," + s.substring(s.length() - 2, s.length());
        } else if (s.length() == 2) {
            s = "0," + s;
        } else if (s.length() == 1) {
            s = "0,0" + s;
        }

        return sign + s;
    }

    public String getProzentString() {
        return getDatevString() + " %";
    }

    public String toString() {
        return getPrintStringWithoutCurrency();
    }

    public BigDecimal getValue() {
        return betrag;
    }


    /**
     * Since every instance has scale 2, amounts built from 1 and from "1.00" are equal.
     */
    public boolean equals(Object obj) {
        Betrag myBetrag = (Betrag)obj;
        if (myBetrag != null) {
            return betrag.equals(myBetrag.getValue());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return betrag.hashCode();
    }

    public boolean isNegativ() {
        if (betrag.compareTo(BigDecimal.ZERO) < 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPositiv() {
        if (betrag.compareTo(BigDecimal.ZERO) > 0) {
            return true;
        } else {
            return false;
        }
    }

    public Betrag abs() {
        return new Betrag(betrag.abs());
    }

    public boolean isZero() {
        // Betrag(0) holds 0.00, so this is true only for an amount that rounded to zero.
        return equals(new Betrag(0));
    }
}
