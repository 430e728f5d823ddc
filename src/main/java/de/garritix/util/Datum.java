/*
 * Wraps a java.util.Date for parsing, formatting, comparing and serializing dates. The String
 * constructor tries a fixed set of regular expressions, each paired with a strict SimpleDateFormat
 * pattern. The shapes exclude one another, so at most one applies. No match, or a failed parse,
 * ends in IllegalArgumentException. Equality, hashing and ordering all use the millisecond value,
 * and the transient Date is written and read as a long by the serialization hooks.
 */
package de.garritix.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Datum implements Comparable, Serializable {
	/**
	 * The Date and Timestamp constructors keep the given object rather than a copy, so later
	 * changes to that object show here.
	 */
	private transient Date datum;

	public Datum(Date aDatum) {
		this.datum = aDatum;
	}

	public Datum() {
		this.datum = new Date(System.currentTimeMillis());
	}
    
    public Datum (long l) {
        this.datum = new Date(l);
    }

	public Datum(Timestamp aDatum) {
		this.datum = aDatum;
	}

	public Datum(String aString) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat();
			// Strict parsing rejects a day 32 or a month 13 instead of rolling it into the next
			// month or year.
			sdf.setLenient(false);
            Pattern p  = null;
            Matcher m = null;

			p = Pattern.compile("^[0-9]{4}$");
			m = p.matcher(aString);
			if (m.matches()) {
				// A pattern without a year leaves the parser's default year in place, so the year
				// is then replaced by the current one: "0503" becomes day 05, month 03 of this
				// year.
				sdf.applyPattern("ddMM");
				datum = sdf.parse(aString);
                Calendar cal= Calendar.getInstance();
                cal.setTime(datum);
                cal.set(Calendar.YEAR,Calendar.getInstance().get(Calendar.YEAR));
                datum = cal.getTime();
			}            

			p = Pattern.compile("^[0-9]{1,2}\\.[0-9]{1,2}$");
			m = p.matcher(aString);
			if (m.matches()) {
				sdf.applyPattern("d.M");
				datum = sdf.parse(aString);
                Calendar cal= Calendar.getInstance();
                cal.setTime(datum);
                cal.set(Calendar.YEAR,Calendar.getInstance().get(Calendar.YEAR));
                datum = cal.getTime();
			}

			p = Pattern.compile("^[0-9]{6}$");
			m = p.matcher(aString);
			if (m.matches()) {
				sdf.applyPattern("ddMMyy");
				datum = sdf.parse(aString);
			}

			p = Pattern.compile("^[0-9]{1,2}\\.[0-9]{1,2}\\.[0-9]{2}$");
			m = p.matcher(aString);
			if (m.matches()) {
				// With the letter y, two digits are placed in a century window around the current
				// time by SimpleDateFormat, while four digits are taken literally.
				sdf.applyPattern("d.M.y");
				datum = sdf.parse(aString);
			}

			p = Pattern.compile("^[0-9]{1,2}\\.[0-9]{1,2}\\.[0-9]{4}$");
			m = p.matcher(aString);
			if (m.matches()) {
				sdf.applyPattern("d.M.y");
				datum = sdf.parse(aString);
			}

			p = Pattern.compile("^[0-9]{8}$");
			m = p.matcher(aString);
			if (m.matches()) {
				sdf.applyPattern("ddMMyyyy");
				datum = sdf.parse(aString);
			}

            p = Pattern.compile("^[0-9]{1,2}\\.[0-9]{1,2}\\.[0-9]{4} [0-9]{2}:[0-9]{2}:[0-9]{2}$");
            m = p.matcher(aString);
            if (m.matches()) {
                sdf.applyPattern("d.M.y HH:mm:ss");
                datum = sdf.parse(aString);
            }

            p = Pattern.compile("^[0-9]{4}-[0-9]{2}-[0-9]{2}$");
            m = p.matcher(aString);
            if (m.matches()) {
                sdf.applyPattern("yyyy-MM-dd");
                datum = sdf.parse(aString);
            }

            p = Pattern.compile("^[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}$");
            m = p.matcher(aString);
            if (m.matches()) {
                sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
                datum = sdf.parse(aString);
            }

            p = Pattern.compile("^[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}:[0-9]{3}$");
            m = p.matcher(aString);
            if (m.matches()) {
                // The milliseconds follow a colon here, not a dot.
                sdf.applyPattern("yyyy-MM-dd HH:mm:ss:SSS");
                datum = sdf.parse(aString);
            }

            // A null here means no shape matched. This ParseException and any real parse failure
            // both become the IllegalArgumentException below.
            if (datum==null) {
				throw new ParseException(aString, 0);
			}
		}
		catch (ParseException e) {
			throw new IllegalArgumentException(aString + " wurde nicht als Datum erkannt. ParseException:" + e.getMessage());
		}

	}

    /**
     * The caller chooses the pattern, and a failed parse is passed on as ParseException rather
     * than IllegalArgumentException.
     */
    public static Datum createByStringAndPattern(String datum,String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.setLenient(false);
        sdf.applyPattern(pattern);
        return new Datum(sdf.parse(datum));
    }

    public String getByPattern(String pattern) {
        // Month and day names come out in German; the other formatters use the default locale.
        return new SimpleDateFormat(pattern,Locale.GERMAN).format(datum);
    }
    
	public String getPrintString() {
		return new SimpleDateFormat("dd.MM.yyyy").format(datum);
	}

	public String getInputFormat() {
		return new SimpleDateFormat("ddMMyy").format(this.datum);
	}

	public String getSQLString() {
		// Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.fffffffff in the default time
		// zone.
		return new Timestamp(this.datum.getTime()).toString();
	}

	public String getDatevString() {
		return new SimpleDateFormat("ddMMyyyy").format(datum);
	}

	public String getShortDatevString() {
		return new SimpleDateFormat("ddMMyy").format(datum);
	}

	public String getTimeString() {
		return new SimpleDateFormat("HH:mm:ss").format(datum);
	}

	public String toString() {
        // A null date can only come from passing null to the Date or Timestamp constructor.
        if (datum==null) {
            return null;
        }
		return this.getPrintString() + " " + this.getTimeString();
	}

	public long getTime(){
		return datum.getTime();
	}

	public Date getDate() {
		return this.datum;
	}

	public int compareTo(Datum d) {
		return this.datum.compareTo(d.getDate());
	}

	public int compareTo(Object o) {
		return this.compareTo((Datum)o);
	}

	public boolean equals(Object obj) {
        if (obj==null) {return false;}
        if (this==obj) {return true;}
		if (obj instanceof Datum) {
			if (this.datum.getTime()==((Datum)obj).getTime()) {
                return true;
            }
            return false;
		}

		return false;
	}

	/**
	 * Built from the same milliseconds that equals compares, so equal instances hash alike.
	 */
	public int hashCode() {
		return Long.valueOf(getTime()).hashCode();
	}

	private void writeObject(ObjectOutputStream s) throws IOException{
		s.defaultWriteObject();

		// the transient date is written as milliseconds
		s.writeLong(datum.getTime());
	}
    
	private void readObject(ObjectInputStream s)
		 throws IOException, ClassNotFoundException {
		 // Reads the long in the same order writeObject wrote it, after the default fields.
		 s.defaultReadObject();
		 // restore the transient date from milliseconds
		 datum = new Date(s.readLong());
	 }    
     
     public Calendar getCalendar() {
        // A fresh Calendar is built on each call, so changing it leaves this Datum untouched.
        Calendar c = Calendar.getInstance();
        c.setTime(getDate());
        return c;
    }    
}
