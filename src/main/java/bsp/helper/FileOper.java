/*
 * Splits path strings into directory, base name and extension by the last separator, and reads a
 * text file either as one string or as a list of lines. Both readers decode with the platform
 * default charset, print a stack trace on I/O errors and return whatever was read, so a missing
 * file yields an empty result rather than an exception.
 */
package bsp.helper;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class FileOper {

	protected FileOper() {
		// nothing here
	}

	public static String getExtension(String input, String extSeparator) {
		int dot = input.lastIndexOf(extSeparator);
		// lastIndexOf gives -1 when the separator is absent, so the whole input comes back;
		// "a/b.txt" with "." gives "txt".
		return input.substring(dot + 1);
	}

	public static String getFilenameWithoutExtension(String input,
			String pathSeparator, String extSeparator) {
		int dot = input.lastIndexOf(extSeparator);
		int sep = input.lastIndexOf(pathSeparator);
		// Input must hold the extension separator after the last path separator, or substring
		// throws; "/x/file.txt" gives "file".
		return input.substring(sep + 1, dot);
	}

	public static String getPath(String input, String pathSeparator) {
		int sep = input.lastIndexOf(pathSeparator);
		// Input must contain pathSeparator, since -1 as end index throws; "/x/y/file.txt" with "/"
		// gives "/x/y".
		return input.substring(0, sep);
	}

	public static String loadFileIntoString(String filename) {
		StringBuffer data = new StringBuffer(5000);
		String str = null;
		boolean bFirst = true;
		BufferedReader br = null;
		try {
			FileInputStream fis = new FileInputStream(filename);
			DataInputStream dis = new DataInputStream(fis);
			br = new BufferedReader(new InputStreamReader(dis));
			while ((str = br.readLine()) != null) {
				if (!bFirst) {
					// Lines are joined with "\n" and no trailing newline, so the file's own line
					// terminators are normalized.
					data.append("\n").append(str);
				} else {
					bFirst = false;
					data.append(str);
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data.toString();
	}

	public static Vector<String> loadFileIntoStringVector(String filename) {
		Vector<String> data = new Vector<String>();
		String str = null;
		BufferedReader br = null;
		try {
			FileInputStream fis = new FileInputStream(filename);
			DataInputStream dis = new DataInputStream(fis);
			br = new BufferedReader(new InputStreamReader(dis));
			while ((str = br.readLine()) != null) {
				data.add(str);
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	} // end of loadFileIntoStringVector
	
} // end class FileOper
