package bsp.helper.android;

import android.content.Context;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Static helpers only; the protected constructor still allows subclassing.
 */
public class Misc {

    /* Its nonsense to create an instance of this
     * class, so constructor is protected.
     */
    protected Misc() {
    }

    /**
     * returns the SDK version at runtime.
     *
     * @return int, SDK version used, e.g. "4", "6" ...
     */
    public static int getSDKVersion() {
        // VERSION.SDK is a String; converting it throws NumberFormatException if it is not
        // numeric.
        String strVersion = android.os.Build.VERSION.SDK;
        return new Integer(strVersion);
    }

    /**
     * Checks of the external storage is mounted.
     *
     * @return boolean, true if it is mounted, false otherwise.
     */
    public static boolean isExternalStorageMounted() {
        boolean externalStorageAvailable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            externalStorageAvailable = true;
        }
        return externalStorageAvailable;
    }

    /**
     * Returns true if the external storage (SD-card) is not mounted read-only.
     * Note: Be sure to check first, if SD-card is mounted.
     *
     * @return boolean, true if writable.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();

        // Every state except read-only counts as writable, including unmounted, so the mount check
        // must come first.
        boolean readonly = Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);

        return !readonly;
    }

    /**
     * Returns the EXTStorage/Android/data directory as a file handle. If needed
     * it is created also.
     *
     * @return File
     */
    public static File getHandleToDataDirectory() {

        // mkdir results are ignored, so the returned File may not exist if creation failed, for
        // example when storage is not mounted.
        File path = Environment.getExternalStorageDirectory();
        File aDir = new File(path, "Android");
        if (!aDir.exists()) {
                aDir.mkdir();
        }
        File dataDir = new File(aDir, "data");
        if (!dataDir.exists()) {
                dataDir.mkdir();
        }

        return dataDir;
    }

    /**
     * Returns the EXTStorage/Android/data/<name> directory as a file handle. If needed
     * it is created also.
     * Sample name can be: com.<your-company>.<your-app>
     *
     * @return File
     */
    public static File getHandleToMyDataDirectory(String name) {

        File dataDir = Misc.getHandleToDataDirectory();
    	// mkdir creates only the last level, so a name with path separators needs its parent
    	// directories to exist already.
    	File myDataDir = new File(dataDir, name);
        if (!myDataDir.exists()) {
                myDataDir.mkdir();
        }

        return myDataDir;
    }

    /**
     * duration is in milliseconds. An interrupt ends the sleep early and the method returns
     * normally.
     */
    public static void sleepSomeTime(int duration) {
        try {
            Thread.sleep(duration);
        }
        catch (InterruptedException e) {
            // nothing special here - just ignore
        }
    }

    /**
     * Shows a toast with the given length.
     * The context can be the activity.
     *
     * @param context : Context
     * @param text : String
     * @param length : int
     */
    public static void showToast(Context context, String text, int length) {

        // length is expected to be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(context, text, length);
        toast.show();
    }

    /**
     * Shows a short toast.
     * The context can be the activity.
     *
     * @param context : Context
     * @param text : String
     */
    public static void showShortToast(Context context, String text) {
    	Misc.showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a long toast.
     * The context can be the activity.
     *
     * @param context : Context
     * @param text : String
     */
    public static void showLongToast(Context context, String text) {    	
    	Misc.showToast(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Retrieves and returns the height of the status bar, which is
     * at the top of the platform.
     *
     * @param rootView : the root view of the layout definition
     * @return int, height of the status bar in pixels
     */
    public static int getStatusBarHeight(View rootView) {
        Rect rect = new Rect();

        // The top edge of the visible frame lies just below the status bar, so its y value is the
        // bar's height.
        rootView.getWindowVisibleDisplayFrame(rect);

        return rect.top;
    }

    /**
     * Retrieves the visible display frame of the window the view is attached to.
     * The return value can be used to get the width, height and top position of the display
     * The rect can be tested with rect.top, rect.left, rect.width(), rect.height()
     *
     * @param view : a view of a component. Any view can be used.
     * @return Rect
     */
    public static Rect getVisibleDisplayFrameSize(View view) {
    	Rect rect = new Rect();

    	// A new Rect is returned on every call, so callers may change it freely.
    	view.getWindowVisibleDisplayFrame(rect);
    	return rect;
    }
}
