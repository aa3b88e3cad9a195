/*
 * Runs MainActivity through an ActivityController, with an accelerometer shadow registered before
 * setup so the view finds a sensor to listen to. start() runs the lifecycle, then advances the
 * main looper by the splash delay, so the GameSurfaceView is the content. Shaking is simulated by
 * sending x-only accelerometer readings to the listeners. Each measurement is closed by one more
 * reading after INPUT_TIMEOUT_LIMIT, which makes the view show a toast holding a band name and the
 * total, then start a firework show. Private display state is read by reflection through field().
 */
package bsp.eclair.sf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.time.Duration;

import bsp.helper.FileOper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/**
 * MainActivity as Android starts it, with an accelerometer added to Robolectric's phone.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	protected ActivityController<MainActivity> mController;
	protected MainActivity mActivity;
	protected ShadowSensorManager mSensors;
	protected Sensor mAccelerometer;
	protected File mDataFile;

	@Before
	public void setUp() {
		// Both limits are static, so the values set here carry over to later tests in the same
		// run; tests that need a longer show set their own after setUp.
		Constants.INPUT_TIMEOUT_LIMIT = 50;
		Constants.FIREWORK_TIMEOUT_LIMIT = 100;
		// This is the thresholds file the view loads and, when it is missing, writes the defaults
		// to, as missingThresholdsFileGetsTheDefaults reads back.
		mDataFile = new File(Environment.getExternalStorageDirectory(), "Android/data/bsp/" + Constants.STR_DATA_FILE_NAME);
		mController = Robolectric.buildActivity(MainActivity.class);
		mActivity = mController.get();
		mSensors = shadowOf((SensorManager)mActivity.getSystemService(Context.SENSOR_SERVICE));
		mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before setup, because the view registers its listener during the
		// lifecycle that setup runs.
		mSensors.addSensor(mAccelerometer);
	}

	protected GameSurfaceView start() {
		mController.setup();
		// Idling for the full splash time runs the Runnable that postDelayed queued, which swaps
		// in the view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_DISPLAY_TIME));
		return mActivity.mGameSurfaceView;
	}

	protected void read(float x) {
		mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(mAccelerometer).setValues(new float[] {x, 0, 0}).setTimestamp(1).build());
	}

	protected void touch(GameSurfaceView view) {
		// A down event at (10, 10) arms the view for one measurement.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	/** A baseline at 0, readings at x, and one more after INPUT_TIMEOUT_LIMIT ends the measure. */
	protected void shake(float ...xs) throws Exception {
		read(0);
		for (float x : xs) {
			read(x);
		}
		// The sleep lasts 10 ms beyond the limit, so the final read falls after the timeout.
		Thread.sleep(Constants.INPUT_TIMEOUT_LIMIT + 10);
		read(0);
	}

	protected static Object field(Object obj, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so a field declared in a
		// superclass would not be found.
		Field f = obj.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(obj);
	}

	protected static void waitForShowEnd(GameSurfaceView view) throws Exception {
		// Waits at most 500 × 10 ms = 5 s for the show flag to clear.
		for (int i = 0; i < 500 && view.bAnimationInProgress; i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void startShowsTheSplashThenTheView() {
		mController.setup();
		TextView text = mActivity.findViewById(R.id.splashTextView);
		assertEquals(mActivity.getString(R.string.splash_text), text.getText().toString());
		// Half the delay still shows the splash; the second half reaches the full delay, and the
		// splash view is gone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_DISPLAY_TIME / 2));
		assertNotNull(mActivity.findViewById(R.id.splashTextView));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_DISPLAY_TIME / 2));
		assertNull(mActivity.findViewById(R.id.splashTextView));
		assertSame(mActivity.mGameSurfaceView, ((ViewGroup)mActivity.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void missingThresholdsFileGetsTheDefaults() {
		start();
		// The defaults are six name,threshold lines with no trailing newline.
		assertEquals("None,0\nSmall,250\nMedium,500\nLarge,750\nVigorous,1000\nMassive,1500",
				FileOper.loadFileIntoString(mDataFile.getPath()));
	}

	@Test
	public void thresholdsFileDecidesTheBand() throws Exception {
		mDataFile.getParentFile().mkdirs();
		PrintWriter pw = new PrintWriter(mDataFile);
		// Only Small is overridden, to 10; an unknown name and a blank line follow.
		pw.println("Small,10");
		pw.println("Unknown,1");
		pw.println();
		pw.close();
		GameSurfaceView view = start();
		touch(view);
		shake(20);
		// A total of 20 is at least Small's 10 and below Medium's default 500, so the band is
		// named Medium. The other two lines did not stop the load.
		assertEquals("Medium - 20", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTouchThenAShakeGivesTheBandAndTheTotal() throws Exception {
		GameSurfaceView view = start();
		// Without a touch first, a shake shows no toast.
		shake(30);
		assertEquals(0, ShadowToast.shownToastCount());
		touch(view);
		shake(3, 4.5f);
		// The reported total 7 lies below Small's 250, which names the band, and that band gets 5
		// fireworks.
		assertEquals("Small - 7", ShadowToast.getTextOfLatestToast());
		assertEquals(5, field(view.mFireworkDisplay, "mNumFireworks"));
	}

	@Test
	public void eachBandTakesTheNameOfItsUpperThreshold() throws Exception {
		GameSurfaceView view = start();
		// With None raised to 100, a total of 99.5 falls below every threshold: the toast has an
		// empty name and the show has 1 firework.
		view.mAgitationNone = 100;
		// 249.995 shows rounded as 250 but is still under Small's 250, so it is named Small;
		// exactly 250 already moves up to Medium. The counts step by 5 per band.
		double[] totals = {99.5, 249.995, 250, 500, 750, 1000};
		String[] toasts = {"  - 99.5", "Small - 250", "Medium - 250", "Large - 500", "Vigorous - 750", "Massive - 1000"};
		int[] counts = {1, 5, 10, 15, 20, 25};
		for (int i = 0; i < totals.length; i++) {
			view.mTotalDistance = totals[i];
			view.showFireworks();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertEquals(counts[i], field(view.mFireworkDisplay, "mNumFireworks"));
		}
	}

	@Test
	public void touchesDuringAShowAreIgnored() throws Exception {
		// 300 ms keeps the show running while the second touch arrives.
		Constants.FIREWORK_TIMEOUT_LIMIT = 300;
		GameSurfaceView view = start();
		touch(view);
		shake(1);
		touch(view);
		assertFalse(view.bActivated);
		waitForShowEnd(view);
		touch(view);
		assertTrue(view.bActivated);
	}

	@Test
	public void pauseStopsTheShowAndDropsTheListenerAndResumeRegistersIt() throws Exception {
		// A minute-long show is sure to be running at pause, so its end within the 5 s wait can
		// only come from pause stopping it.
		Constants.FIREWORK_TIMEOUT_LIMIT = 60000;
		GameSurfaceView view = start();
		assertTrue(mSensors.hasListener(view));
		touch(view);
		shake(1);
		mController.pause();
		assertFalse(mSensors.hasListener(view));
		waitForShowEnd(view);
		assertFalse(view.bAnimationInProgress);
		mController.resume();
		assertTrue(mSensors.hasListener(view));
	}

	@Test
	public void backKeyEndsTheShowThenReleasesItsBitmaps() throws Exception {
		Constants.FIREWORK_TIMEOUT_LIMIT = 60000;
		GameSurfaceView view = start();
		touch(view);
		shake(1);
		// The array reference is kept so that, after back, checking its elements shows the display
		// nulled them in place.
		Object[] images = (Object[])field(view.mFireworkDisplay, "mImages");
		assertNotNull(images[0]);
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The thread has already ended by the time dispatchKeyEvent returns.
		assertFalse(view.mFireworkDisplay.isAlive());
		for (Object image : images) {
			assertNull(image);
		}
	}
}
