/*
 * Erases files and directory trees, optionally overwriting file contents with '0' bytes before
 * deleting them. It also loads and saves a one-name-per-line list of directory names in a "bsp"
 * folder under the external Android/data directory, which Misc locates. Errors are printed or
 * logged, not thrown.
 */
package bsp.helper.android;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Vector;

public class EraseHelper {
	public static String PREV_STR_DATA_DIRECTORY_NAME = "com.bsp";
	public static String STR_DATA_DIRECTORY_NAME = "bsp";
	
	public static void overwriteFileOrig(File f, boolean bSecure) {
		try {
			RandomAccessFile pw = new RandomAccessFile(f, "rw");
			
			if (bSecure) {
				long len = f.length();
				// Writes one '0' byte for each byte of the length measured before the loop,
				// starting at offset 0, so a 1000-byte file gets 1000 bytes and keeps its size.
				for (long x=0; x<len; x+=1) {
					pw.write('0');
				}
			}
			else
			{
				final String myData = "hello";
				// Writes only five bytes at offset 0, so the rest of the file stays as it was and
				// its length does not shrink.
				pw.write(myData.getBytes());
			}
			
			pw.close();
		}
		catch(FileNotFoundException e) {
			e.printStackTrace();
		}
		catch(IOException e) {
			e.printStackTrace();
		}		
	}
	public static void overwriteFile(File f, boolean bSecure) {
		try {
			RandomAccessFile pw = new RandomAccessFile(f, "rw");
			
			// just overwrite with '0' characters
			long len = f.length();
			for (long x=0; x<len; x+=1) {
				pw.write('0');
			}

			pw.close();
		}
		catch(FileNotFoundException e) {
			e.printStackTrace();
		}
		catch(IOException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Deletes everything below f depth-first but never f itself. If listFiles returns null because
	 * f is not a directory or cannot be read, nothing happens.
	 */
	public static void recursiveDelete(File f) {
		File[] files;
		
		files = f.listFiles();
		if (files != null) {
			for (int i=0; i<files.length; i++) {
				if (files[i].isDirectory()) {
					recursiveDelete(files[i]);
				}
				files[i].delete();
			}
		}
	}

	public static void recursiveDelete(File f, boolean bSecure) {
		File[] files;
		
		files = f.listFiles();
		if (files != null) {
			for (int i=0; i<files.length; i++) {
				// The recursive call empties a subdirectory before its own delete below, since
				// deleting a directory that still has entries fails.
				if (files[i].isDirectory()) {
					recursiveDelete(files[i], bSecure);
				}
				else if (files[i].isFile()) {
					if (bSecure) {
						overwriteFile(files[i], bSecure);
					}
				}
				files[i].delete();
			}
		}
	}
	
	public static Vector<String> loadDirectoryNames(String appName, String filename) {
		Vector<String> userDirNames = new Vector<String>();
		File dataPath;
		File dataFile;
		
		try {
			dataPath = Misc.getHandleToMyDataDirectory(STR_DATA_DIRECTORY_NAME);
			dataFile = new File(dataPath, filename);
			// A missing file gives an empty vector, and a read error keeps the lines read up to
			// that point.
			if (dataFile.exists() == true) {
				BufferedReader br = new BufferedReader(new FileReader(dataFile));
				String str;
				
				while ((str = br.readLine()) != null) {
					userDirNames.add(str);
				}
				br.close();
			}			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.w(appName, "Error loading data from " + filename, e);
		}
		catch (IOException e) {
			e.printStackTrace();
			Log.w(appName, "Error loading data from " + filename, e);
		}
		
		return userDirNames;
	}

	public static void saveDirectoryNames(Vector<String> userDirNames, String appName, String filename) {
		File dataPath;
		File dataFile;
		
		try {
			dataPath = Misc.getHandleToMyDataDirectory(STR_DATA_DIRECTORY_NAME);
			dataFile = new File(dataPath, filename);
			// PrintWriter creates or truncates the file, so each save replaces the whole list with
			// the format loadDirectoryNames reads back.
			PrintWriter os = new PrintWriter(dataFile);
			for (int i=0; i<userDirNames.size(); i++) {
				os.println(userDirNames.get(i));
			}
			os.close();
		}
		catch (IOException e) {
			Log.w(appName, "Error saving data to " + filename, e);
		}
	}

}
