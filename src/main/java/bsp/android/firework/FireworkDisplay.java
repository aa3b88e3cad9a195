/*
 * Runs a firework show on its own thread, drawing into a SurfaceHolder until told to stop or until
 * a time limit passes. An initialize overload must run before start: it decodes the frames into
 * one bitmap array and builds Firework objects that all share it. Each pass of run paints the
 * locked canvas black, lets every Firework advance one step of its wait, flight or burst, and
 * posts the frame. Afterwards the screen is cleared and the parent view is told the show ended.
 */
package bsp.android.firework;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import java.util.Calendar;

public class FireworkDisplay extends Thread {
	protected Bitmap []mImages;
	protected SurfaceHolder mSurfaceHolder;
	protected int mNumImages;
	protected int mScreenWidth;
	protected int mScreenHeight;
	/**
	 * Written by other threads through setRunning and read on each pass of run.
	 */
	protected volatile boolean mRunStatus;
	protected int mLoadCount2;
	protected Firework []mFireworks;
	protected int mNumFireworks;
	protected long mFireworkStartTime;
	protected long mFireworkCurrentTime;
	protected long mTimeoutValue;
	protected GameSurfaceViewInterface mParentView;
	protected String mState;
	protected int mId;
	protected int mTimerId;
	protected Handler mHandler;
	
	public FireworkDisplay(GameSurfaceViewInterface parentView) {
		mParentView = parentView;
	}

	/**
	 * fwImages must hold at least numImages names; the bitmap array is allocated here before
	 * loadImages fills it.
	 */
	public void initialize(
			Resources res,
			SurfaceHolder surfaceHolder,
			int numFireworks,
			String []fwImages,
			int numImages,
			int screenWidth,
			int screenHeight,
			long timeoutValue
	) {
		mTimerId = -1;
		mNumImages = numImages;
		mNumFireworks = numFireworks;
		mFireworks = new Firework[mNumFireworks];
		mImages = new Bitmap[mNumImages];
		mSurfaceHolder = surfaceHolder;
		mTimeoutValue = timeoutValue;
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
		loadImages(res, fwImages, mNumImages);

		for (int i = 0; i < numFireworks; i++) {
			mFireworks[i] = new Firework(mImages, mScreenWidth, mScreenHeight);
		}
	}

	public void initialize(
			Resources res,
			SurfaceHolder surfaceHolder,
			int numFireworks,
			int []imageIDs,
			int numImages,
			int screenWidth,
			int screenHeight,
			long timeoutValue
	) {
		mTimerId = -1;
		mNumImages = numImages;
		mNumFireworks = numFireworks;
		mFireworks = new Firework[mNumFireworks];
		mImages = new Bitmap[mNumImages];
		mSurfaceHolder = surfaceHolder;
		mTimeoutValue = timeoutValue;
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
		loadImages(res, imageIDs, mNumImages);

		for (int i = 0; i < mNumFireworks; i++) {
			mFireworks[i] = new Firework(mImages, mScreenWidth, mScreenHeight);
		}
	}

	/**
	 * Each name is a drawable's resource name with its package, e.g. "bsp.eclair.sf:drawable/fw00".
	 */
	public void loadImages(Resources res, String []fwNames, int numImages) {
		mNumImages = numImages;

		for (int i = 0; i < numImages; i++) {
			mImages[i] = BitmapFactory.decodeResource(res, res.getIdentifier(fwNames[i], "drawable", null));
		}
	}

	/**
	 * Both loadImages overloads need mImages already allocated with at least numImages slots,
	 * which initialize does first.
	 */
	public void loadImages(Resources res, int []imageIds, int numImages) {
		mNumImages = numImages;

		for (int i = 0; i < numImages; i++) {
			mImages[i] = BitmapFactory.decodeResource(res, imageIds[i]);
		}
	}

	/**
	 * Every Firework draws from this same array, so this must come after the drawing thread ends;
	 * GameSurfaceView calls it only after join.
	 */
	public void cleanUpImages() {
		for (int i = 0; i < mNumImages; i++) {
			mImages[i] = null;
		}
	}

	public void setRunning(boolean flag) {
		mRunStatus = flag;
	}

	public void stopAnimation() {
		if (mTimerId != -1) {
			mTimerId = -1;
			
			for (int i = 0; i < mFireworks.length; i++) {
				mFireworks[i].setPosition(-100, -100);
				mFireworks[i].mStep = 0;
				mFireworks[i].mState = "OFF";
			}
		}
	}
	
	protected void clearArea(int left, int top, int right, int bottom, int color) {
		Paint p = new Paint();
		p.setColor(color);
		Canvas c = mSurfaceHolder.lockCanvas(null);

		// lockCanvas returns null when the surface isn't available, and then nothing is drawn or
		// posted.
		if (c != null) {
			synchronized(mSurfaceHolder) {
				c.drawRect(left, top, right, bottom, p);

			}

			mSurfaceHolder.unlockCanvasAndPost(c);
		}
	}
	
	protected void clearArea(int color) {
		clearArea(0, 0, mScreenWidth, mScreenHeight, color);
	}
	
	protected void clearScreen(int color) {
		Canvas c = mSurfaceHolder.lockCanvas(null);

		if (c != null) {
			synchronized(mSurfaceHolder) {
				c.drawColor(color);
			}

			mSurfaceHolder.unlockCanvasAndPost(c);
		}
	}

	public void run() {
		Looper.prepare();
		
		mHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            // no messages are handled
	        }
		};
		
		mFireworkStartTime = Calendar.getInstance().getTimeInMillis();
		
		while(mRunStatus) {
			mFireworkCurrentTime = Calendar.getInstance().getTimeInMillis();
			
			// Checked before drawing, so the frame in which the limit passes is still shown; with
			// the 20000 ms default the show ends just after 20 seconds.
			if ((mFireworkCurrentTime - mFireworkStartTime) > mTimeoutValue) {
				mRunStatus = false;
			}
			
			Canvas c = mSurfaceHolder.lockCanvas(null);

			if (c != null) {
				synchronized (mSurfaceHolder) {
					c.drawColor(Color.BLACK);

					for (int i = 0; i < mNumFireworks; i++) {
						mFireworks[i].animate(c);
					}
					
					// The 40 ms pause, taken while the canvas is still locked, holds the loop to
					// at most 25 frames a second, less once drawing time is added.
					try {
						Thread.sleep(40);
					} catch (InterruptedException x) {
						x.printStackTrace();
					}

				}

				mSurfaceHolder.unlockCanvasAndPost(c);
			}
		}

		stopAnimation();

		clearScreen(Color.BLACK);
		// Lets GameSurfaceView accept touches again.
		mParentView.setAnimationInProgress(false);
		// The looper is quit first, so Looper.loop() returns at once and the thread ends.
		mHandler.getLooper().quit();
		Looper.loop();
	}
}
