/*
 * Robolectric tests for EraseHelper and Misc against the shadow external storage, environment
 * state and a launched plain Activity. write() creates the files that the erase and load helpers
 * work on. The Misc checks switch the shadow storage state between mounted and read-only, and read
 * toasts and the window frame through their shadows.
 */
package bsp.helper.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Vector;

import bsp.helper.FileOper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelperTest {
	/**
	 * Creates any missing parent directories and replaces the file's content.
	 */
	protected static File write(File dir, String name, String text) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		PrintWriter pw = new PrintWriter(file);
		pw.print(text);
		pw.close();
		return file;
	}

	@Test
	public void eraseOverwritesAndDeletesBelowTheDirectory() throws Exception {
		File root = new File(Environment.getExternalStorageDirectory(), "erase");
		File file = write(root, "f.txt", "secret");
		EraseHelper.overwriteFile(file, true);
		// Overwriting keeps the file's length of six characters each time; only the content
		// changes.
		assertEquals("000000", FileOper.loadFileIntoString(file.getPath()));
		EraseHelper.overwriteFileOrig(file, false);
		assertEquals("hello0", FileOper.loadFileIntoString(file.getPath()));

		write(new File(root, "sub"), "g.txt", "secret");
		// The two-argument form with true empties the tree but keeps root itself as a directory.
		EraseHelper.recursiveDelete(root, true);
		assertTrue(root.isDirectory());
		assertEquals(0, root.list().length);

		write(new File(root, "sub"), "g.txt", "secret");
		EraseHelper.recursiveDelete(root);
		// root.list() is only non-null if root still exists, so the one-argument form also keeps
		// the top directory.
		assertEquals(0, root.list().length);
	}

	@Test
	public void directoryNamesAreSavedToAndLoadedFromTheDataDirectory() {
		Vector<String> names = new Vector<String>(Arrays.asList("/one", "/two"));
		EraseHelper.saveDirectoryNames(names, "app", "dirs.txt");
		// The file lands under Android/data/bsp even though app was passed in.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/bsp/dirs.txt").isFile());
		assertEquals(names, EraseHelper.loadDirectoryNames("app", "dirs.txt"));
		// A missing names file gives an empty result.
		assertTrue(EraseHelper.loadDirectoryNames("app", "none.txt").isEmpty());
	}

	@Test
	public void miscReadsTheDeviceAndMakesDataDirectories() {
		assertEquals(35, Misc.getSDKVersion());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With the state mounted, the storage is reported both mounted and writable.
		assertTrue(Misc.isExternalStorageMounted());
		assertTrue(Misc.isExternalStorageWritable());
		File dir = Misc.getHandleToMyDataDirectory("mine");
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Android/data/mine"), dir);
		assertTrue(dir.isDirectory());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		// Read-only media counts as neither mounted nor writable.
		assertFalse(Misc.isExternalStorageMounted());
		assertFalse(Misc.isExternalStorageWritable());
	}

	@Test
	public void miscShowsToastsAndMeasuresTheWindow() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Misc.showLongToast(activity, "long");
		assertEquals("long", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		Misc.showShortToast(activity, "short");
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

		View view = activity.getWindow().getDecorView();
		Rect frame = Misc.getVisibleDisplayFrameSize(view);
		// The visible frame spans the full display width, and its top edge is the status bar
		// height.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, frame.width());
		assertEquals(frame.top, Misc.getStatusBarHeight(view));
	}
}
