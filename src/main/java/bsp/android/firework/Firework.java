package bsp.android.firework;

import android.graphics.Bitmap;
import android.graphics.Canvas;

//Class to access an animated firework
/**
 * The Firework class, a helper class for the FireworkDisplay class to handle the animation of Firework.
 */
public class Firework {
	/**
	 * An array of images that make up the full Firework.
	 */
	protected Bitmap []mImageArray;
	
	/**
	 * The number of images that make up the array, i.e. the size of the array.
	 */
	protected int mNumImages;
	
	/**
	 * The width of the screen in pixels.
	 */
	protected int mScreenWidth;
	
	/**
	 * The height of the screen in pixels.
	 */
	protected int mScreenHeight;
	
	/**
	 * The horizontal step size of the firework.
	 */
	protected int mDXStep;
	
	/**
	 * The amount of drop the firework performs.
	 */
	protected int mDYMultiplier;
	
	/**
	 * The current step of animation of the firework.
	 */
	protected int mStep;
	
	/**
	 * The x-position of the firework's origin
	 */
	protected int mX;
	
	/**
	 * The y-position of the firework's origin
	 */
	protected int mY;
	
	/**
	 * The increment value added to the x-position of the firework to move it. 
	 */
	protected double mDx;

	/**
	 * The increment value added to the y-position of the firework to move it vertically. 
	 */
	protected double mDy;
	
	/**
	 * The increment value of the increment to the y-position of the firework. 
	 */
	protected double mAy;
	
	/**
	 * The current state of the firework. 
	 */
	protected String mState;

	/**
	 * The default constructor for the Firework class. 
	 * 
	 * @param imageArray		The array of bitmaps that make up the full firework
	 * @param screenWidth		The width of the screen in pixels.
	 * @param screenHeight		The height of the screen in pixels.
	 */
	public Firework(Bitmap []imageArray, int screenWidth, int screenHeight) {
		mImageArray = imageArray;
		mNumImages = imageArray.length;
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
		// Integer division, e.g. a 480-pixel-wide screen gives a step of 32.
		mDXStep = mScreenWidth / 15;
		mDYMultiplier = mScreenHeight / 20;
		mStep = 0;
		mX = 0;
		mY = 0;
		mDx = 0.0;
		mDy = 0.0;
		mAy = 0.2;
		mState = "OFF";
	}

	/**
	 * Get the initial upward velocity the firework needs to climb half the screen height against gravity. 
	 * @return	The initial velocity (negative, i.e. upwards).
	 */
	public double getMaxDy() {
		// This is the lower half of the screen, which rounds up for odd heights: 801 gives 401.
		int ydiff = mScreenHeight - (mScreenHeight / 2);
		double dy = 1.0;
		double dist = 0.0;
		double ay = mAy;

		// Simulates a climb that starts at 1 pixel per frame and speeds up by mAy each frame until
		// it covers ydiff. TRAVEL replays this in reverse, starting at -dy and slowing by mAy each
		// frame. For example, with a height of 800 the loop reaches 401.2 after 59 frames, so this
		// returns -12.8.
		while(dist < ydiff) {
			dist += dy;
			dy += ay;
		}

		return -dy;
	}
	
	/**
	 * Set the position of the firework to be displayed. 
	 * 
	 * @param x		The x-position
	 * @param y		The y-position
	 */
	public void setPosition(int x, int y) {
		mX = x;
		mY = y;
	}
	
	/**
	 * Animate the firework. 
	 * 
	 * @param c	The canvas to draw the next image of the firework, as in the animation to. Animation is effected by successive calls to this method, with increments to the state of the animation performed in this method.
	 */
	public void animate(Canvas c) {
		// An idle firework sits at the bottom centre, 100 pixels above the bottom edge, and shows
		// frame 0.
		if ("OFF".equals(mState)) {	// Waiting to be launched at random
			mStep = 0;
			mX = mScreenWidth / 2;
			mY = mScreenHeight - 100;
			int cenx = mX - (mImageArray[mStep].getWidth() / 2);
			int ceny = mY - (mImageArray[mStep].getHeight() / 2);
			c.drawBitmap(mImageArray[mStep], cenx, ceny, null);

			// There is a 5% chance per call to launch, so a firework waits about 20 frames on
			// average.
			if (Math.random() > 0.95) {
				mDy = getMaxDy();
				// The horizontal speed falls in (-4, 4]. Adding [0, 3) to the negative launch
				// speed only slows the climb, so the peak is never above the half-height target.
				mDx = Math.random() * -8.0 + 4.0;
				mDy += Math.random() * 3.0;
				mState = "TRAVEL";
			}
		}
		else if ("TRAVEL".equals(mState)) {
			// The compound assignment truncates the sum back to int every frame. For example, 240
			// + 0.7 stays at 240, while 240 - 0.7 becomes 239.
			mX += mDx;
			mY += mDy;
			mDy += mAy;
			int cenx = mX - (mImageArray[mStep].getWidth() / 2);
			int ceny = mY - (mImageArray[mStep].getHeight() / 2);
			c.drawBitmap(mImageArray[mStep], cenx, ceny, null);

			// Explodes once the rocket falls faster than 1 pixel per frame, just past the top of
			// its arc. mStep stays 0 for the whole flight.
			if (mDy > 1.0) {
				mState = "EXPLODE";
			}
		}
		else if ("EXPLODE".equals(mState)) {
			// The increment comes before the draw, so frame 0 is only ever the rocket. The
			// explosion plays frames 1 to mNumImages-1. The call that switches back to OFF draws
			// nothing.
			mStep++;
			
			if (mStep < mNumImages) {
				int cenx = mX - (mImageArray[mStep].getWidth() / 2);
				int ceny = mY - (mImageArray[mStep].getHeight() / 2);
				c.drawBitmap(mImageArray[mStep], cenx, ceny, null);
			}
			else {
				mState = "OFF";
			}
		}
	}
	
}
