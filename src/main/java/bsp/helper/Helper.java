/*
 * Static utilities for splitting, joining and quoting delimited strings, converting strings to
 * numbers, dates and calendars and back, splitting a key/value string into a StringPair, reading
 * typed values from an untyped LinkedHashMap, sleeping and creating objects by class name.
 * Splitting goes through tokenize2StringArray, which the quoting and integer-array methods build
 * on, and makeStringPair relies on StringOper for trimming and substrings. Most failures are
 * absorbed: parse errors print a stack trace and yield null, a default or -1 rather than throwing.
 * The class holds no fields, so calls may come in any order.
 */
package bsp.helper;

import bsp.helper.objects.StringPair;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;

/**
* This class contains functions that can be used everywhere.
* 
* @see StringOper
* @see FileOper
* 
*/
public class Helper {
	
	/**
	 * Protected so the class cannot be instantiated from outside the package but can still be
	 * subclassed.
	 */
	protected Helper() {
		// nothing here
	}
	
	public static String quoteStringTokens(String data, String separator, String quote) {
		// data must be non-null, since tokenize2StringArray returns null for null input; tokens
		// are joined with nothing between them, so "a b" with quote ' gives 'a''b'.
		String[] sTok = tokenize2StringArray(data, separator);
		StringBuffer stemp = new StringBuffer(5000);
		for ( int i = 0; i < sTok.length; i++ ) {
			stemp.append(quote).append(sTok[i]).append(quote);
		}
		return stemp.toString();
	}
	
	public static String quoteStringTokensWithSeparator(String data, String separator, String quote) {
		String[] sTok = tokenize2StringArray(data, separator);
		StringBuffer stemp = new StringBuffer(5000);
		for ( int i = 0; i < sTok.length; i++ ) {
			// The separator string is put back between quoted tokens, so "a,b" with "," and quote
			// ' gives 'a','b'.
			if ( i > 0 ) stemp.append(separator);
			stemp.append(quote).append(sTok[i]).append(quote);
		}
		return stemp.toString();
	}
	
	public static String tokenValue(String token, String exclude, String value) {
		// A null token stays null, a token equal to exclude is replaced by value, and any other
		// token passes through unchanged.
		return (token == null) ? null : (token.equals(exclude) ? value : token);
	}
	
	public static String[] tokenize2StringArray(String src, String separator) {
		String[] arr = null;
		if ( separator == null ) separator = " ";
		if ( src != null ) {
			ArrayList<String> list = new ArrayList<String>();
			// StringTokenizer treats every character of separator as a delimiter and skips empty
			// tokens, so " a,,b " with "," yields {"a","b"} after trimming; a null src returns
			// null.
			StringTokenizer tok = new StringTokenizer(src, separator);
			while ( tok.hasMoreTokens() ) {
				String str = tok.nextToken();
				if ( str != null ) str = str.trim();
				list.add(str);
			}
			int size = list.size();
			arr = new String[size];
			for ( int i = 0; i < size; i++ ) {
				arr[i] = new String(list.get(i));
			}
		} // end if
		return arr;
	} // end of tokenize2StringArray
	
	public static String serializeStringArray(String[] tok, String fieldSep) {
		StringBuffer outStr = new StringBuffer(5000);
		if ( tok != null ) {
			for ( int i = 0; i < tok.length; i++ ) {
				if ( i > 0 ) outStr.append(fieldSep);
				outStr.append(tok[i]);
			}
		}
		return outStr.toString();
	}
	
	public static String stringFromTokens(String[] tok, String sep, int index) {
		StringBuffer str = new StringBuffer(5000);
		if ( (tok != null) && (tok.length > 0) ) {
			for ( int i = index; i < tok.length; i++ ) {
				// The separator goes between the joined tokens, so index 1 on {a,b,c} with "-"
				// gives "b-c".
				if ( i > index ) str.append(sep);
				str.append(tok[i]) ;
			}
		}
		return str.toString();
	}
	
	public static int[] convertStringToIntegerArray(String src, String separator) {
		int[] tokenList = null;
		if ( (src != null) && (separator != null) ) {
			String[] tok = tokenize2StringArray(src, separator);
			tokenList = new int[tok.length];
			for ( int i=0; i<tok.length; i++ ) {
				try {
					tokenList[i] = new Integer(tok[i]);
				} catch ( NumberFormatException e ) {
					// Each token that is not a plain integer becomes -1, so "1,x,3" gives
					// {1,-1,3}, and a literal "-1" looks the same.
					tokenList[i] = -1;
				}
			}
		}
		return tokenList;
		
	} // end of convertStringToIntegerArray
	
	public static String convertIntegerArrayToString(int[] array, String separator) {
		
		StringBuffer str = new StringBuffer(5000);
		
		if ( (array != null) && (array.length > 0) ) {
			for ( int i=0; i<array.length; i++ ) {
				if ( i > 0 ) str.append(separator);
				str.append( new Integer(array[i]).toString() );
			}
		}
		return str.toString();
	}
	
	public static String[] convertTokenArray2TokenPair(String[] tokens, String separator) {
		String[] arr = null;
		if ( separator == null ) separator = ",";
		if ( tokens != null ) {
			// tokens needs at least one element or tokens[0] throws; the first token stays alone
			// and the rest are joined, so {"k","a","b"} with ";" gives {"k","a;b"}, while a single
			// token leaves arr[1] null.
			arr = new String[2];
			arr[0] = new String(tokens[0]);
			int len = tokens.length;
			for ( int i = 1; i < len; i++ ) {
				if ( i == 1 ) {
					arr[1] = tokens[i];
				} else {
					arr[1] += separator + tokens[i];
				}
			}
		} // end if
		return arr;
	}
	
	public static StringPair makeStringPair(String src, char separator) {
		StringPair sp = new StringPair();
		if ( src != null ) {
			String s = StringOper.trim(src);
			// src is trimmed by StringOper.trim, which also collapses runs of whitespace between
			// words, then split at the first separator: "key = val" with '=' gives one "key" and
			// two "val".
			int idx = s.indexOf( separator );
			if ( idx != -1 ) {
				if ( idx != (s.length() - 1) ) {
					sp.one = StringOper.trim(StringOper.freshSubstring(s, 0, idx));
					sp.two = StringOper.trim(StringOper.freshSubstring(s, idx + 1, s.length()));
				} else {
					// A separator in last position leaves two null, so "key=" gives one "key".
					sp.one = StringOper.trim(StringOper.freshSubstring(s, 0, idx));
					sp.two = null;
				}
			} else {
				// Without a separator the whole trimmed string goes into one; a null src returns
				// the pair as constructed.
				sp.one = s;
				sp.two = null;
			}
		}
		return sp;
	}
	
	public static StringPair makeStringPair(String src, String separator) {
		StringPair sp = new StringPair();
		if ( src != null ) {
			String s = StringOper.trim(src);
			int idx = s.indexOf( separator );
			if ( idx != -1 ) {
				// Comparing with length minus separator length detects a separator at the very
				// end; "a::b" with "::" gives "a" and "b", while "a::" gives "a" and null.
				if ( idx != (s.length() - separator.length()) ) {
					sp.one = StringOper.trim(StringOper.freshSubstring(s, 0, idx));
					sp.two = StringOper.trim(StringOper.freshSubstring(s, separator.length() + idx, s.length()));
				} else {
					sp.one = StringOper.trim(StringOper.freshSubstring(s, 0, idx));
					sp.two = null;
				}
			} else {
				sp.one = s;
				sp.two = null;
			}
		}
		return sp;
	}
	
	public static String showRoundedNumber(String digits, double number) {
		// digits sets the significant digits of %g and %n appends the line separator, so "3" with
		// 3.14159 gives "3.14" plus a newline, formatted in the default locale.
		return String.format("%." + digits + "g%n", number);
	}
	
	public static String show2DigitRoundedNumber(double number) {
		// Allows up to two decimals and drops trailing zeros: 3.14159 gives "3.14", 2.50 gives
		// "2.5", 2.0 gives "2".
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(number);
	}
	
	public static boolean sleep(int time) {
		boolean retVal = false;
		try {
			// Returns true only after an uninterrupted sleep; an interrupt is printed and yields
			// false, and the exception has already cleared the thread's interrupted status.
			Thread.sleep(time);
			retVal = true;
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		return retVal;
	}
	
	public static Object getInstanceFromClass(String className) {
		Object obj = null;
		try {
			Class<?> c = Class.forName(className);			
			// Needs an accessible no-argument constructor; a missing class or failed instantiation
			// prints a stack trace and returns null.
			obj = c.newInstance();
		} catch (ClassCastException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (InstantiationException ex) {
			ex.printStackTrace();
		}
		return obj;
	}
	
	public static Date getDateFromString(String dateStr, String format) {
		Date date = null;
		try {
			DateFormat formatter ;
		    formatter = new SimpleDateFormat(format);
		    date = formatter.parse(dateStr);
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return date;
	}
	
	/**
	 * Returns a Calendar object encapsulating this string. 
	 * @param dateStr
	 * @param format
	 * @return Calendar object
	 */
	public static Calendar getCalendarFromString(String dateStr, String format) {
		Calendar cal = null;
		try {
			DateFormat formatter ;
		    formatter = new SimpleDateFormat(format);
		    Date date = formatter.parse(dateStr);
		    // cal is created only after a successful parse, so a mismatch returns null rather than
		    // the current time.
		    cal = Calendar.getInstance();
		    cal.setTime(date);
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return cal;
	}
	
	public static int strToInt(String str, int defValue) {
		int value = defValue;
		if ( str != null ) {
			try {
				// Integer parsing rejects surrounding spaces and decimals, so " 12" and "1.5" both
				// give defValue, as does null.
				value = new Integer(str).intValue();
			} catch ( NumberFormatException e ) {
				value = defValue;
			}
		}
		return value;
	}
	
	public static float strToFloat(String str, float defValue) {
		float value = defValue;
		if ( str != null ) {
			try {
				// Float parsing, unlike the integer case, accepts surrounding whitespace, so "
				// 1.5" gives 1.5.
				value = new Float(str).floatValue();
			} catch ( NumberFormatException e ) {
				value = defValue;
			}
		}
		return value;
	}
	
	public static double strToDouble(String str, double defValue) {
		double value = defValue;
		if ( str != null ) {
			try {
				value = new Double(str).doubleValue();
			} catch ( NumberFormatException e ) {
				value = defValue;
			}
		}
		return value;
	}
	
	public static Date convertDate(Date time, String format) {
		DateFormat tmpDateFormat = new SimpleDateFormat(format);
		Date newDate = null;
		try {
			// Parses the Date's toString text, laid out as "EEE MMM dd HH:mm:ss zzz yyyy", so
			// format must match that layout or null is returned.
			newDate = tmpDateFormat.parse(time.toString());
		} catch (ParseException e) {
			System.out.println("Invalid Date Parser Exception ");
			e.printStackTrace();
		}
		return newDate;
	}
	
	public static String convertDateToStringBipin(Calendar time, String format) {
		StringBuffer str = new StringBuffer(250);
		String [] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
		int year = time.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, which matches the months array index; day 5 at month index
		// 2 gives "05-Mar-" plus the year under dd-MMM-yyyy.
		int month = time.get(Calendar.MONTH);
		int day = time.get(Calendar.DAY_OF_MONTH);
		String sday;
		if (day<10) {
			sday = "0"+day;
		} else {
			sday = (new Integer(day)).toString();
		}
		// Only these two format strings are handled, and any other format returns an empty string;
		// month names are fixed English regardless of locale.
		if ( "dd-MMM-yyyy".equals(format) ) {
			str.append(sday).append("-").append(months[month]).append("-").append(year);
		} else if ( "yyyy-MMM-dd".equals(format) ) {
			str.append(year).append("-").append(months[month]).append("-").append(sday);
		}
		return str.toString();
	}
	
	public static String convertDateToString(Date date, String format) {
		// A new SimpleDateFormat per call means no instance is shared between threads, since that
		// class is not thread-safe.
		return new SimpleDateFormat(format).format(date);
	}
	
	public static String convertCalendarToString(Calendar time, String format) {
		return new SimpleDateFormat(format).format(time.getTime());
	}
	
	public static boolean getBooleanFieldDefault(LinkedHashMap lhm, String key, boolean defValue) {
		boolean retVal = defValue;
		if ( lhm.containsKey(key) ) {
			// The default applies only when the key is absent; a key mapped to null fails on
			// unboxing, and a value of another type throws ClassCastException.
			retVal = (Boolean) lhm.get(key);
		}
		return retVal;
	}
	
	public static boolean getBooleanField(LinkedHashMap lhm, String key) {
		// An absent key gives false, just as getStringField and getIntegerField give null and 0.
		return getBooleanFieldDefault(lhm, key, false);
	}
	
	public static String getStringFieldDefault(LinkedHashMap lhm, String key, String defValue) {
		String retVal = defValue;
		if ( lhm.containsKey(key) ) {
			retVal = (String) lhm.get(key);
		}
		return retVal;
	}
	
	public static String getStringField(LinkedHashMap lhm, String key) {
		return getStringFieldDefault(lhm, key, null);
	}
	
	public static int getIntegerFieldDefault(LinkedHashMap lhm, String key, int defValue) {
		int retVal = defValue;
		if ( lhm.containsKey(key) ) {
			retVal = (Integer) lhm.get(key);
		}
		return retVal;
	}
	
	public static int getIntegerField(LinkedHashMap lhm, String key) {
		return getIntegerFieldDefault(lhm, key, 0);
	}
	
	/**
	 * Unlike the rest, these are instance methods and need a Helper instance; Double.parseDouble
	 * throws NullPointerException for null, which propagates to the caller.
	 */
	public boolean isStringADouble(String value){
		boolean retVal = false;
		try {
			Double.parseDouble(value);
			retVal = true;
		} catch (NumberFormatException e) {
				
		}
		return retVal;
	} // isStringADouble
	
	public boolean isStringAnInteger(String value){
		boolean retVal = false;
		try {
			// Integer.parseInt reports null as NumberFormatException, so null gives false here.
			Integer.parseInt(value);
			retVal = true;
		} catch (NumberFormatException e) {

		}
		return retVal;
	} // isStringAnInteger
	
} // end class Helper
