/*
 * Computes new dates by copying a Datum into a lenient GregorianCalendar, changing fields there
 * and wrapping the resulting milliseconds in a new Datum, so the input is not modified. The
 * subtract methods reuse the add methods with a negated count.
 */
package de.garritix.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatumRechner {
    public static Datum setEndOfDay(Datum datum, boolean afterNow) {
        Datum endOfDay = setEndOfDay(datum);

        Datum now;
        // With afterNow false, a result later than the current moment is capped, so today's end of
        // day becomes now.
        if (!afterNow && endOfDay.compareTo(now = new Datum()) > 0) {
            return now;
        } else {
            return endOfDay;
        }
    }

	public static Datum setEndOfDay(Datum datum) {
        Calendar cal = getCalendar(datum);

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

        return new Datum(cal.getTimeInMillis());
	}

    public static Datum subtractMonate(Datum datum, int monate) {
        return addMonate(datum, (monate * (-1)));
    }

    public static Datum addMonate(Datum datum, int monate) {
        Calendar cal = getCalendar(datum);

        // Calendar.add keeps the day inside the target month: adding one month to the 31st lands
        // on the last day of a shorter month.
        cal.add(Calendar.MONTH, monate);

        return new Datum(cal.getTimeInMillis());
    }

    public static Datum subtractDays(Datum datum, int tage) {
        return addDays(datum, (tage * (-1)));
    }

    public static Datum addDays(Datum datum, int days) {
        Calendar cal = getCalendar(datum);

        cal.add(Calendar.DATE, days);

        return new Datum(cal.getTimeInMillis());
    }

    private static Calendar getCalendar(Datum datum) {
        Calendar cal = new GregorianCalendar();
		cal.setLenient(true);
        cal.setTime(datum.getDate());

        return cal;
    }

    public static long periodInMillis(Datum start, Datum end) {
        // Rejects a negative period; equal dates give 0.
        if (start.compareTo(end) > 0) {
            throw new IllegalArgumentException("start must not be after end");
        }

        Calendar startCal = getCalendar(start);
        Calendar endCal = getCalendar(end);

        return endCal.getTimeInMillis() - startCal.getTimeInMillis();
    }
}
