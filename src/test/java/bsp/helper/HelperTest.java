/*
 * Plain JUnit checks of the static helpers in Helper, StringOper and FileOper, one test per
 * family. The expected values pin down edge behaviour: null input, unparsable text falling back to
 * the supplied default, patterns that do not match giving null, and missing files giving empty
 * results. TemporaryFolder supplies the files FileOper reads.
 */
package bsp.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Vector;

import bsp.helper.objects.StringPair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelperTest {
	/**
	 * The rule makes a fresh directory for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void stringsAreTokenisedQuotedJoinedAndPaired() {
		// Spaces around tokens are trimmed, and the empty token between the two commas is dropped.
		assertArrayEquals(new String[] {"a", "b", "c"}, Helper.tokenize2StringArray("a, b,,c", ","));
		assertNull(Helper.tokenize2StringArray(null, ","));
		// The plain form concatenates the quoted tokens, while the WithSeparator form puts the
		// separator back between them.
		assertEquals("'a''b'", Helper.quoteStringTokens("a,b", ",", "'"));
		assertEquals("'a','b'", Helper.quoteStringTokensWithSeparator("a,b", ",", "'"));
		assertEquals("a-b-c", Helper.serializeStringArray(new String[] {"a", "b", "c"}, "-"));
		assertEquals("b-c", Helper.stringFromTokens(new String[] {"a", "b", "c"}, "-", 1));
		// The first token becomes the key; with a null separator, the rest are rejoined with
		// commas.
		assertArrayEquals(new String[] {"k", "a,b"}, Helper.convertTokenArray2TokenPair(new String[] {"k", "a", "b"}, null));
		// An unparsable token becomes -1 rather than failing the whole array.
		assertArrayEquals(new int[] {1, -1, 3}, Helper.convertStringToIntegerArray("1,x,3", ","));
		assertEquals("1,-2", Helper.convertIntegerArrayToString(new int[] {1, -2}, ","));
	}

	@Test
	public void pairsSplitAtTheFirstSeparator() {
		// Both halves are trimmed, and runs of inner spaces shrink to one.
		StringPair sp = Helper.makeStringPair(" k = a  b ", '=');
		assertEquals("k", sp.one);
		assertEquals("a b", sp.two);
		// With nothing after the separator, the second half is null, not empty.
		sp = Helper.makeStringPair("k=", '=');
		assertEquals("k", sp.one);
		assertNull(sp.two);
		// A string separator splits only at its first occurrence, so the rest keeps later
		// separators.
		sp = Helper.makeStringPair("k := v := w", ":=");
		assertEquals("k", sp.one);
		assertEquals("v := w", sp.two);
		sp = Helper.makeStringPair("k", ":=");
		assertEquals("k", sp.one);
		assertNull(sp.two);
	}

	@Test
	public void numbersParseWithDefaultsAndShowRounded() {
		assertEquals(5, Helper.strToInt("5", 0));
		// strToInt rejects a leading space and returns the default, whereas strToDouble on the
		// line below accepts surrounding spaces.
		assertEquals(7, Helper.strToInt(" 5", 7));
		assertEquals(7, Helper.strToInt(null, 7));
		assertEquals(2.5f, Helper.strToFloat("x", 2.5f), 0);
		assertEquals(1.5, Helper.strToDouble(" 1.5 ", 0), 0);
		assertEquals("3.14", Helper.show2DigitRoundedNumber(3.14159));
		// Trailing zeros are dropped, so 2.0 shows as 2.
		assertEquals("2", Helper.show2DigitRoundedNumber(2.0));
		// The result ends with the platform line separator.
		assertEquals("3.14" + System.lineSeparator(), Helper.showRoundedNumber("3", 3.14159));
	}

	@Test
	public void datesParseConvertAndFormat() {
		Date date = Helper.getDateFromString("2026-02-05", "yyyy-MM-dd");
		assertEquals("05.02.2026", Helper.convertDateToString(date, "dd.MM.yyyy"));
		// Text that does not fit the pattern gives null from both the Date and the Calendar
		// parser.
		assertNull(Helper.getDateFromString("5th", "yyyy-MM-dd"));
		assertNull(Helper.getCalendarFromString("5th", "yyyy-MM-dd"));
		// convertDate returns an equal date with a pattern in the layout of Date.toString, and
		// null with a pattern that does not fit it.
		assertEquals(date, Helper.convertDate(date, "EEE MMM dd HH:mm:ss zzz yyyy"));
		assertNull(Helper.convertDate(date, "yyyy-MM-dd"));

		Calendar cal = Helper.getCalendarFromString("2026-02-05", "yyyy-MM-dd");
		assertEquals("2026/02/05", Helper.convertCalendarToString(cal, "yyyy/MM/dd"));
		// Day-first and year-first patterns with MMM both work, while a year-only pattern gives an
		// empty string.
		assertEquals("05-Feb-2026", Helper.convertDateToStringBipin(cal, "dd-MMM-yyyy"));
		assertEquals("2026-Feb-05", Helper.convertDateToStringBipin(cal, "yyyy-MMM-dd"));
		assertEquals("", Helper.convertDateToStringBipin(cal, "yyyy"));
	}

	@Test
	public void mapFieldsInstancesAndSleep() {
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("b", true);
		map.put("s", "v");
		map.put("i", 3);
		assertTrue(Helper.getBooleanField(map, "b"));
		// A missing key reads as false; the Default variants return the given value for missing
		// keys.
		assertFalse(Helper.getBooleanField(map, "x"));
		assertEquals("v", Helper.getStringField(map, "s"));
		assertEquals("d", Helper.getStringFieldDefault(map, "x", "d"));
		assertEquals(3, Helper.getIntegerField(map, "i"));
		assertEquals(9, Helper.getIntegerFieldDefault(map, "x", 9));

		assertTrue(Helper.getInstanceFromClass("java.util.Vector") instanceof Vector);
		// An unknown class name gives null instead of an exception.
		assertNull(Helper.getInstanceFromClass("no.such.Class"));
		assertTrue(Helper.sleep(1));
	}

	@Test
	public void stringOperTrimsComparesAndMatches() {
		// trim also collapses inner spaces; itrim leaves this input as it was; lrtrim strips only
		// the ends, tab included.
		assertEquals("a b", StringOper.trim("  a   b "));
		assertEquals("a,  b", StringOper.itrim("a,  b"));
		assertEquals("a  b", StringOper.lrtrim(" a  b\t"));
		assertEquals("ab", StringOper.removeSpaces(" a b "));
		assertEquals("a b", StringOper.replaceBySingleSpace("  a   b "));
		// Both CRLF and LF line ends are removed, and the lines are joined.
		assertEquals("ab", StringOper.removeNewlineUsingReader("a\r\nb\n"));
		assertEquals("05", StringOper.paddedSingleDigitInt2String(5));

		assertTrue(StringOper.compareStrings("a", "a"));
		// Two nulls do not count as equal.
		assertFalse(StringOper.compareStrings(null, null));
		assertTrue(StringOper.containsSubstring("abc", "b"));
		assertFalse(StringOper.containsSubstring(null, "b"));
		assertTrue(StringOper.containsSubstringIgnoreCase("a.C", ".c"));
		// The dot is matched literally, not as a pattern wildcard.
		assertFalse(StringOper.containsSubstringIgnoreCase("abc", "."));
		// A match on an inner line of multi-line text counts.
		assertTrue(StringOper.containsSubstringIgnoreCase("x\na.C\ny", ".c"));
		assertTrue(StringOper.stringBeginsWith("abc", "ab"));
		assertFalse(StringOper.stringBeginsWith("abc", "AB"));
		assertTrue(StringOper.stringBeginsWithIgnoreCase("ABc", "ab"));
		// The text must begin with the prefix; a match further in is not enough.
		assertFalse(StringOper.stringBeginsWithIgnoreCase("xab", "ab"));
		assertTrue(StringOper.stringBeginsWithIgnoreCase("ABc\ndef", "ab"));
		assertFalse(StringOper.stringBeginsWithIgnoreCase(null, "ab"));
	}

	@Test
	public void fileOperSplitsNamesAndLoadsFiles() throws Exception {
		// Only the part after the last dot is returned.
		assertEquals("gz", FileOper.getExtension("a.tar.gz", "."));
		assertEquals("name", FileOper.getFilenameWithoutExtension("dir/name.txt", "/", "."));
		assertEquals("dir/sub", FileOper.getPath("dir/sub/name.txt", "/"));

		File file = mFolder.newFile();
		PrintWriter pw = new PrintWriter(file);
		pw.print("a\r\nb\n");
		pw.close();
		// CRLF is read as LF, and no newline is left at the end.
		assertEquals("a\nb", FileOper.loadFileIntoString(file.getPath()));
		assertEquals(Arrays.asList("a", "b"), FileOper.loadFileIntoStringVector(file.getPath()));

		String missing = new File(mFolder.getRoot(), "missing").getPath();
		// A missing file gives an empty string and an empty vector.
		assertEquals("", FileOper.loadFileIntoString(missing));
		assertTrue(FileOper.loadFileIntoStringVector(missing).isEmpty());
	}
}
