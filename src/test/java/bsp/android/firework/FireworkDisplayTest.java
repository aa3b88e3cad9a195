/*
 * Runs FireworkDisplay against a SurfaceHolder stub that backs every lockCanvas with one 200 by
 * 300 Bitmap. Each unlockCanvasAndPost records how many pixels are lit, so mPostedLitPixels ends
 * up holding one count per posted frame. The parent stub turns setAnimationInProgress(false) into
 * bEnded, which the first test polls to learn that the show thread has finished. The other two
 * tests call initialize without starting the thread, then step single Firework objects by hand
 * through animate.
 */
package bsp.android.firework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.List;
import java.util.Vector;

import bsp.eclair.sf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The show drawn on a Bitmap: Robolectric's own SurfaceView hands out no canvas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FireworkDisplayTest {
	protected Resources mResources = RuntimeEnvironment.getApplication().getResources();
	protected Bitmap mScreen = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
	/**
	 * A Vector, so that adds made from the display thread are synchronized with the reads the test
	 * thread makes after join.
	 */
	protected List<Integer> mPostedLitPixels = new Vector<Integer>();
	/**
	 * Volatile because the display thread writes it through mParent while the test thread polls
	 * it.
	 */
	protected volatile boolean bEnded;

	/**
	 * Both lockCanvas forms ignore any dirty rectangle and draw on the whole bitmap; the remaining
	 * methods do nothing, and the frame and surface getters return null.
	 */
	protected SurfaceHolder mHolder = new SurfaceHolder() {
		public Canvas lockCanvas() { return new Canvas(mScreen); }
		public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		// The count is taken at post time, so each entry is the lit-pixel total of the frame just
		// finished.
		public void unlockCanvasAndPost(Canvas c) { mPostedLitPixels.add(countLitPixels()); }
		public void addCallback(Callback callback) {}
		public void removeCallback(Callback callback) {}
		public boolean isCreating() { return false; }
		public void setType(int type) {}
		public void setFixedSize(int width, int height) {}
		public void setSizeFromLayout() {}
		public void setFormat(int format) {}
		public void setKeepScreenOn(boolean screenOn) {}
		public Rect getSurfaceFrame() { return null; }
		public Surface getSurface() { return null; }
	};

	/**
	 * bEnded is the negation of the reported status, so it only becomes true when the display says
	 * its animation has stopped.
	 */
	protected GameSurfaceViewInterface mParent = new GameSurfaceViewInterface() {
		public void setAnimationInProgress(boolean status) { bEnded = !status; }
		public void setActivatedStatus(boolean status) {}
	};

	/**
	 * The mask 0xffffff drops alpha, so only colour counts: a transparent pixel and an opaque
	 * black one are both unlit.
	 */
	protected int countLitPixels() {
		int[] pixels = new int[mScreen.getWidth() * mScreen.getHeight()];
		// With the stride equal to the width, the array is filled row by row in the same layout as
		// the bitmap.
		mScreen.getPixels(pixels, 0, mScreen.getWidth(), 0, 0, mScreen.getWidth(), mScreen.getHeight());
		int lit = 0;
		for (int pixel : pixels) {
			if ((pixel & 0xffffff) != 0) {
				lit++;
			}
		}
		return lit;
	}

	/** R gives fw00..fw26 consecutive ids. */
	protected int[] imageIds() {
		int[] ids = new int[27];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = R.drawable.fw00 + i;
		}
		return ids;
	}

	@Test
	public void theShowDrawsFireworksOverBlackUntilItsTimeoutThenBlanks() throws Exception {
		FireworkDisplay display = new FireworkDisplay(mParent);
		// The 200 by 300 size matches mScreen; the final 300 is the least running time, in
		// milliseconds, that the elapsed check below expects.
		display.initialize(mResources, mHolder, 3, imageIds(), 27, 200, 300, 300);
		long start = System.currentTimeMillis();
		display.setRunning(true);
		display.start();
		// Polls for at most 500 × 10 ms = 5 s before giving up on the end.
		for (int i = 0; i < 500 && !bEnded; i++) {
			Thread.sleep(10);
		}
		assertTrue(bEnded);
		display.join(1000);
		assertFalse(display.isAlive());
		assertTrue(System.currentTimeMillis() - start >= 300);
		// The last posted frame must be blank; it is removed so the loop below checks only the
		// frames of the show.
		assertEquals(0, (int)mPostedLitPixels.remove(mPostedLitPixels.size() - 1));
		assertTrue(mPostedLitPixels.size() > 3);
		for (int lit : mPostedLitPixels) {
			// Each show frame must have something lit, yet fewer than 200 * 300 / 2 = 30000
			// pixels, so it is fireworks over black and not a filled screen.
			assertTrue(lit > 0 && lit < 200 * 300 / 2);
		}
	}

	@Test
	public void imageNamesLoadTheNamedDrawables() {
		String[] names = new String[27];
		for (int i = 0; i < names.length; i++) {
			// Builds full resource names of the form package:type/name, with %02d giving fw00 to
			// fw26.
			names[i] = String.format("bsp.eclair.sf:drawable/fw%02d", i);
		}
		FireworkDisplay display = new FireworkDisplay(mParent);
		display.initialize(mResources, mHolder, 1, names, 27, 200, 300, 0);
		for (int i = 0; i < names.length; i++) {
			// Equal widths between the decoded id and the loaded image show that each name
			// resolved to the drawable with the matching id.
			assertEquals(BitmapFactory.decodeResource(mResources, imageIds()[i]).getWidth(), display.mImages[i].getWidth());
		}
		// Even without any state set up, one animate call right after initialize already draws
		// visible pixels.
		display.mFireworks[0].animate(new Canvas(mScreen));
		assertTrue(countLitPixels() > 0);
	}

	@Test
	public void aFireworkRisesThenExplodesThroughItsFramesThenWaits() {
		FireworkDisplay display = new FireworkDisplay(mParent);
		display.initialize(mResources, mHolder, 1, imageIds(), 27, 200, 800, 0);
		Firework fw = display.mFireworks[0];
		Canvas c = new Canvas(mScreen);
		// The speed is negative because screen y grows downward, so a rising firework has negative
		// dy.
		assertEquals(-12.8, fw.getMaxDy(), 1e-9);

		fw.setPosition(100, 700);
		fw.mDy = fw.getMaxDy();
		// Forces the rising state at (100, 700) with the greatest upward speed, so the climb is
		// deterministic.
		fw.mState = "TRAVEL";
		while ("TRAVEL".equals(fw.mState)) {
			fw.animate(c);
		}
		// By the time it leaves TRAVEL, the firework has climbed more than 300 pixels.
		assertTrue(fw.mY < 700 - 300);
		// Each call advances mStep by one while the state stays EXPLODE, through steps 1 to 26 of
		// the 27 images.
		for (int step = 1; step < 27; step++) {
			fw.animate(c);
			assertEquals(step, fw.mStep);
			assertEquals("EXPLODE", fw.mState);
		}
		fw.animate(c);
		// One call after the last explosion frame switches the firework to OFF.
		assertEquals("OFF", fw.mState);
	}
}
