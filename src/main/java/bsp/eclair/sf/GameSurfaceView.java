/*
 * Measures how hard the device is shaken and starts a firework show sized to match. A touch arms a
 * measurement while no show runs. onSensorChanged then records the first accelerometer x reading
 * and a start time, and adds MainActivity.distance from that x to each later x into
 * mTotalDistance. Once a reading arrives more than INPUT_TIMEOUT_LIMIT after the start,
 * showFireworks maps the total onto the thresholds, shows it in a toast and starts a
 * FireworkDisplay thread, which reports back through setAnimationInProgress. The thresholds start
 * from Constants and can be saved to and loaded from a text file.
 */
package bsp.eclair.sf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import bsp.android.firework.FireworkDisplay;
import bsp.android.firework.GameSurfaceViewInterface;
import bsp.helper.Helper;
import bsp.helper.android.Misc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class GameSurfaceView extends SurfaceView implements GameSurfaceViewInterface, SurfaceHolder.Callback, SensorEventListener {
	protected long mCurrentTime;
	protected long mStartTime;
	protected long mElapsedTime;
	protected double mTotalDistance;
	protected int mX1;
	/**
	 * mY1 and mY2 are only ever set to 0 in this class, so only x readings feed the distance.
	 */
	protected int mY1;
	protected int mX2;
	protected int mY2;
	protected MainActivity mParentActivity;
	protected Handler mHandler;
	/**
	 * Cleared before each measurement so that the next reading becomes the new baseline.
	 */
	protected boolean bGotFirstPoint;
	/**
	 * Set by a touch down and cleared once a show starts; sensor readings are ignored while it is
	 * false.
	 */
	protected boolean bActivated;
	/**
	 * Volatile because FireworkDisplay clears it from its own thread when a show ends.
	 */
	protected volatile boolean bAnimationInProgress;
	protected Resources mResources;
	protected int mScreenWidth;
	protected int mScreenHeight;
	protected FireworkDisplay mFireworkDisplay;
	protected Sensor mSensor;
	protected SensorManager mSensorManager;
	protected int mAgitationNone;
	protected int mAgitationSmall;
	protected int mAgitationMedium;
	protected int mAgitationLarge;
	protected int mAgitationVigorous;
	protected int mAgitationMassive;

	public GameSurfaceView(Context context, MainActivity parent) {
		super(context);
		initialize(context, parent);
	}

	public void initialize(Context context, MainActivity parent) {
		// Register ourselves as a handler for this view's events
		mParentActivity = parent;
		getHolder().addCallback(this);
		setFocusable(true);

		mResources = getResources();
		DisplayMetrics metrics = mResources.getDisplayMetrics();
		mScreenWidth = metrics.widthPixels;
		mScreenHeight = metrics.heightPixels;
		mY2 = 0;
		mX2 = 0;
		mY1 = 0;
		mX1 = 0;
		mTotalDistance = 0.0;
		bGotFirstPoint = false;
		bActivated = false;
		bAnimationInProgress = false;

		// create a Handler associated with the current thread's queue
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// no messages are handled
			}
		};
		
		mSensorManager = (SensorManager)mParentActivity.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> listSensors = mSensorManager.getSensorList(
				Sensor.TYPE_ACCELEROMETER);

		// mSensor stays null when the device reports no accelerometer.
		if (listSensors.size() > 0) {
			mSensor = listSensors.get(0);
		}

		// Default thresholds, which loadLimitData can replace with values from the data file.
		mAgitationNone = Constants.AGITATION_NONE;
		mAgitationSmall = Constants.AGITATION_SMALL;
		mAgitationMedium = Constants.AGITATION_MEDIUM;
		mAgitationLarge = Constants.AGITATION_LARGE;
		mAgitationVigorous = Constants.AGITATION_VIGOROUS;
		mAgitationMassive = Constants.AGITATION_MASSIVE;
	}

	/**
	 * Reads lines of the form "Name,value" as written by saveLimitData, and ignores unknown names
	 * and lines without both.
	 * Returns false and keeps the defaults when the file is absent. A value that Integer.parseInt
	 * rejects throws NumberFormatException, which is not caught here.
	 */
	public boolean loadLimitData() {
		boolean retVal = false;

		try {
			File dataPath = Misc.getHandleToMyDataDirectory("bsp");
			File dataFile = new File(dataPath, Constants.STR_DATA_FILE_NAME);

			if (dataFile.exists() == true) {
				BufferedReader br = new BufferedReader(new FileReader(dataFile));
				String str = null;

				while ((str = br.readLine()) != null) {
					String []tok =
						Helper.tokenize2StringArray(str,",");

					// A line without both a name and a value, such as a blank one, is skipped.
					if (tok.length < 2) {
						continue;
					}

					// A name repeated in the file keeps its last value.
					if (Constants.STR_AGITATION_NONE.equals(tok[0]) == true) {
						mAgitationNone = Integer.parseInt(tok[1]);
					} else if (Constants.STR_AGITATION_SMALL.equals(tok[0]) == true) {
						mAgitationSmall = Integer.parseInt(tok[1]);
					} else if (Constants.STR_AGITATION_MEDIUM.equals(tok[0]) == true) {
						mAgitationMedium = Integer.parseInt(tok[1]);
					} else if (Constants.STR_AGITATION_LARGE.equals(tok[0]) == true) {
						mAgitationLarge = Integer.parseInt(tok[1]);
					} else if (Constants.STR_AGITATION_VIGOROUS.equals(tok[0]) == true) {
						mAgitationVigorous = Integer.parseInt(tok[1]);
					} else if (Constants.STR_AGITATION_MASSIVE.equals(tok[0]) == true) {
						mAgitationMassive = Integer.parseInt(tok[1]);
					}
				}

				br.close();
				retVal = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.w(mParentActivity.getString(R.string.app_name), "Error loading data from " +
					Constants.STR_DATA_FILE_NAME, e);
		} catch (IOException e) {
			e.printStackTrace();
			Log.w(mParentActivity.getString(R.string.app_name), "Error loading data from " +
					Constants.STR_DATA_FILE_NAME, e);
		}

		return retVal;
	}

	/**
	 * Writes the six thresholds as "Name,value" lines in the form loadLimitData reads, for example
	 * "Small,250" with the defaults, replacing the file's contents. It returns false only when the
	 * file can't be opened for writing.
	 */
	public boolean saveLimitData() {
		boolean retVal = false;

		try {
			File dataPath = Misc.getHandleToMyDataDirectory("bsp");

			File dataFile = new File(dataPath, Constants.STR_DATA_FILE_NAME);
			PrintWriter pw = new PrintWriter(dataFile);
			pw.println(Constants.STR_AGITATION_NONE + "," + mAgitationNone);
			pw.println(Constants.STR_AGITATION_SMALL + "," + mAgitationSmall);
			pw.println(Constants.STR_AGITATION_MEDIUM + "," + mAgitationMedium);
			pw.println(Constants.STR_AGITATION_LARGE + "," + mAgitationLarge);
			pw.println(Constants.STR_AGITATION_VIGOROUS + "," + mAgitationVigorous);
			pw.println(Constants.STR_AGITATION_MASSIVE + "," + mAgitationMassive);
			pw.close();

			retVal = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.w(mParentActivity.getString(R.string.app_name), "Error saving data to " +
					Constants.STR_DATA_FILE_NAME, e);
		}

		return retVal;
	}

	public MainActivity getParentActivity() {
		return mParentActivity;
	}

	//Implement the SurfaceHolder callback functions.
	public void surfaceCreated(SurfaceHolder surfaceHolder) {}
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {}
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {}

	@Override
	public void onDraw(Canvas canvas) {
		// nothing - all work will be done outside the UI thread
	}

	/**
	 * Each call builds a new FireworkDisplay from the 27 drawables fw00 to fw26. A Firework draws
	 * fw00 while it waits and while it flies, then steps through fw01 to fw26 as it bursts.
	 */
	protected void startFireworks(SurfaceHolder surfaceHolder, int numFireworks, int width, int height) {
		int[] imageIds = {
			R.drawable.fw00,
			R.drawable.fw01,
			R.drawable.fw02,
			R.drawable.fw03,
			R.drawable.fw04,
			R.drawable.fw05,
			R.drawable.fw06,
			R.drawable.fw07,
			R.drawable.fw08,
			R.drawable.fw09,
			R.drawable.fw10,
			R.drawable.fw11,
			R.drawable.fw12,
			R.drawable.fw13,
			R.drawable.fw14,
			R.drawable.fw15,
			R.drawable.fw16,
			R.drawable.fw17,
			R.drawable.fw18,
			R.drawable.fw19,
			R.drawable.fw20,
			R.drawable.fw21,
			R.drawable.fw22,
			R.drawable.fw23,
			R.drawable.fw24,
			R.drawable.fw25,
			R.drawable.fw26
		};

		mFireworkDisplay = new FireworkDisplay(this);
		mFireworkDisplay.initialize(
				mResources, surfaceHolder, numFireworks, imageIds, imageIds.length,
				width, height, Constants.FIREWORK_TIMEOUT_LIMIT
		);
		// Set before the thread starts so that touches are ignored for the whole show.
		// setRunning(true) must come before start, or run would see false and stop at once.
		bAnimationInProgress = true;
		mFireworkDisplay.setRunning(true);
		mFireworkDisplay.start();
	}

	/**
	 * Picks the label and the count from the half-open range that holds mTotalDistance. With the
	 * default thresholds a total of 612.5 lies in [500, 750), giving "Large" and 15 fireworks,
	 * shown as "Large - 612.5". A total that matches no range keeps " " and 1 firework.
	 */
	protected void showFireworks() {
		String str = " ";
		int numFireworks = 1;
		
		if ((mTotalDistance >= mAgitationNone) && (mTotalDistance < mAgitationSmall)) {
			str = Constants.STR_AGITATION_SMALL;
			numFireworks = 5;
		}
		else if ((mTotalDistance >= mAgitationSmall) && (mTotalDistance < mAgitationMedium)) {
			str = Constants.STR_AGITATION_MEDIUM;
			numFireworks = 10;
		}
		else if ((mTotalDistance >= mAgitationMedium) && (mTotalDistance < mAgitationLarge)) {
			str = Constants.STR_AGITATION_LARGE;
			numFireworks = 15;
		}
		else if ((mTotalDistance >= mAgitationLarge) && (mTotalDistance < mAgitationVigorous)) {
			str = Constants.STR_AGITATION_VIGOROUS;
			numFireworks = 20;
		}
		else if ((mTotalDistance >= mAgitationVigorous)) {
			str = Constants.STR_AGITATION_MASSIVE;
			numFireworks = 25;
		}

		DecimalFormat df = new DecimalFormat("#.##");
		Toast.makeText(mParentActivity, str + " - " + df.format(mTotalDistance), Toast.LENGTH_SHORT).show();
		startFireworks(getHolder(), numFireworks, mScreenWidth, mScreenHeight);
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		
		// A touch down arms a new measurement only while no show is running.
		if (bAnimationInProgress == false) {
			if (action == MotionEvent.ACTION_DOWN) {
				bActivated = true;
			}
		}
		// return true to indicate the event was handled
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mFireworkDisplay != null) {
			// Back ends the show and waits for its thread, then releases the shared bitmap references
			// before the default key handling runs.
			mFireworkDisplay.setRunning(false);
			try {
				mFireworkDisplay.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mFireworkDisplay.cleanUpImages();
		}

		return super.onKeyDown(keyCode, msg);
	}

	public void setActivatedStatus(boolean flag) {
		bActivated = flag;
	}

	public void onResume() {
		// Readings arrive at the game rate only between onResume and onPause.
		mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void onPause() {
		// This only signals the display loop to end; unlike the Back key, it doesn't wait for the
		// thread to finish.
		if (mFireworkDisplay != null) {
			mFireworkDisplay.setRunning(false);
		}

		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
	}
	
	public void onAccuracyChanged(Sensor sensor, int acc) {
	}
	
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];

		if (bActivated == true) {
			if (bGotFirstPoint == false) {
				mX1 = (int)x;
				bGotFirstPoint = true;
				mTotalDistance = 0.0;
				mStartTime = Calendar.getInstance().getTimeInMillis();
			}
			else {
				mX2 = (int)x;
				mCurrentTime = Calendar.getInstance().getTimeInMillis();

				// The window is checked before this reading is added, so the reading that closes
				// it is counted after the toast has already shown the total. bActivated is cleared
				// after the show starts, so later readings are ignored until the next touch.
				if ((mCurrentTime - mStartTime) > Constants.INPUT_TIMEOUT_LIMIT) {
					bGotFirstPoint = false;
					showFireworks();
					bActivated = false;
				}

				// mX1 is set only by the first reading, so each reading adds its distance from
				// that baseline rather than from the previous reading.
				double distance = MainActivity.distance(mX1, mY1, mX2, mY2);
				mTotalDistance += distance;
			}
		}
	}

	public void setAnimationInProgress(boolean flag) {
		bAnimationInProgress = flag;
	}
}
