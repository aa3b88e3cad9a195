package bsp.helper;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class StringOper {
	
	protected StringOper() {
		// nothing here 
	}
	
	public static String freshSubstring(String s, int beginIndex, int endIndex) {
		return new String( s.substring(beginIndex, endIndex) );
	}
	
	public static String freshSubstring(String s, int beginIndex) {
		return new String( s.substring(beginIndex) );
	}
	
	public static String paddedSingleDigitInt2String(int c) {
		// Any value below 10 is padded, including negatives, so -5 gives "0-5".
		return (c >= 10) ? String.valueOf(c) : "0" + String.valueOf(c);
	}
	
	// function to remove spaces from left side of string
	public static String ltrim(String source) { 
		return source.replaceAll("^\\s+","");
	}
	
	public static String rtrim(String source) { 
		return source.replaceAll("\\s+$","");
	}
	
	// function to replace >=2 spaces between words with one space
	public static String itrim(String source) { 
		// The \b on both sides means only runs between word characters collapse. "a  b" becomes "a
		// b", but "a,  b" stays unchanged. Tabs and newlines count as spaces.
		return source.replaceAll("\\b\\s{2,}\\b", " ");
	}
	
	// function to remove spaces from both sides of string and also those pairs of spaces between words
	public static String trim(String source) {
		return itrim(ltrim(rtrim(source)));
	} // end of function trim
	
	// function to remove spaces from both sides of string
	public static String lrtrim(String source) {
		return ltrim(rtrim(source));
	}
	
	/**
	 * Compares two String objects ensuring that they are not NULL and then compares their contents. 
	 * Returns TRUE if they are the same, FALSE if they're different or if one of them 
	 * or both of them is (are) NULL.
	 * 
	 * @param str1
	 * @param str2
	 * @return Returns TRUE if they are the same, FALSE if they're different or if one of them 
	 * or both of them is (are) NULL.
	 */
	public static boolean compareStrings(String str1, String str2) {
		boolean ret = false;
		if ( (str1 != null) && (str2 != null) ) {
			ret = str1.equals(str2);
		}
		return ret;
	}
	
	/**
	 * The purpose of this function is to check if String text contains the substring stored in String value.
	 * If only one parameter is NULL, then it returns FALSE. 
	 * This function does case-sensitive match.
	 * 
	 * @param text
	 * @param value
	 * @return Returns TRUE if it contains the text, FALSE otherwise.
	 */
	public static boolean containsSubstring(String text, String value) {
		boolean ret = false;
		if ( (text == null) || (value == null) ) {
			ret = false;
		} else {
			if ( text.indexOf(value) == -1 ) {
				ret = false;
			} else {
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * The purpose of this function is to check if String text contains the substring stored in String actualValue. 
	 * If only one parameter is NULL, then it returns FALSE. This function does case-in-sensitive match.
	 * 
	 * @param text
	 * @param actualValue
	 * @return Returns TRUE if it contains the text, FALSE otherwise.
	 */
	public static boolean containsSubstringIgnoreCase(String text, String actualValue) {
		boolean ret = false;
		if ( (text != null) && (actualValue != null) ) {
			// Pattern.quote makes regex metacharacters literal. DOTALL lets ".*" cross line
			// terminators, so multi-line text matches too.
			String m = "(?is).*" + Pattern.quote(actualValue) + ".*";
			ret = text.matches( m );
		}
		return ret;
	}
	
	/**
	 * The purpose of this function is to check if String text begins with the string stored in String actualValue. 
	 * If only one parameter is NULL, then it returns FALSE. 
	 * This function does case-sensitive match.
	 * 
	 * @param text
	 * @param actualValue
	 * @return Returns TRUE if it begins with the text, FALSE otherwise.
	 */
	public static boolean stringBeginsWith(String text, String actualValue) {
		boolean ret = false;
		if ( (text != null) && (actualValue != null) ) {
			ret = text.startsWith(actualValue);
		}
		return ret;
	}
	
	/**
	 * The purpose of this function is to check if String text begins with the string stored in String actualValue. 
	 * If only one parameter is NULL, then it returns FALSE. 
	 * This function does case-in-sensitive match.
	 * 
	 * @param text
	 * @param actualValue
	 * @return Returns TRUE if it begins with the text, FALSE otherwise.
	 */
	public static boolean stringBeginsWithIgnoreCase(String text, String actualValue) {
		boolean ret = false;
		if ( (text != null) && (actualValue != null) ) {
			// The same DOTALL rule applies, so "Abc\ndef" begins with "abc" here.
			String m = "(?is)" + Pattern.quote(actualValue) + ".*";
			ret = text.matches( m );
		}
		return ret;
	}
	
	public static String removeNewlineUsingReader(String str) {
		StringBuffer outStr = new StringBuffer(5000);
		try {
			StringReader sr = new StringReader(str);
			BufferedReader br = new BufferedReader(sr);
			String s;
			// readLine strips "\n", "\r" and "\r\n", and lines are joined with nothing between
			// them, so "a\nb" gives "ab". A null str yields an empty string.
			while( (s = br.readLine()) != null) {
				outStr.append(s);
			}
			br.close();
			sr.close();
		} catch(Exception ex) {
			ex.printStackTrace(); 
		}
		return outStr.toString();
	}
	
	// Removes all spaces
	// Do not call this function for removing multiple spaces
	public static String removeSpaces(String str) {
		// Only the ' ' character is a delimiter, so tabs and newlines stay.
		StringTokenizer st = 
			new StringTokenizer(str," ",false);
		StringBuffer t = new StringBuffer(5000);
		while (st.hasMoreElements()) {
			t.append(st.nextElement());
		}
		return t.toString();
	}
	
	// Replaces all spaces with a single space
	public static String replaceBySingleSpace(String str) {
		StringTokenizer st = 
			new StringTokenizer(str," ",false);
		StringBuffer t = new StringBuffer(5000);
		while (st.hasMoreElements()) {
			// Each token gets a leading space and the final trim drops the first one, so "  a   b
			// " gives "a b". Tabs are kept.
			t.append(" ").append(st.nextElement());
		}
		return t.toString().trim();
	}
	
}
