/*
 * Builds a SpriteManager from two images and a common listener, then adds sprites by id, listener,
 * image rectangle and screen position. MotionEvents fed to handleTouchEvent change which sprite is
 * selected. Listeners append id plus flag, such as atrue, to mOwn or mCommon, so the lists record
 * who was told what and in what order. Sprite b has no listener, and its changes arrive through
 * the common one.
 */
package bsp.helper.android.spritefwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceView;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import bsp.eclair.sf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteManagerTest {
	protected List<String> mOwn = new Vector<String>();
	protected List<String> mCommon = new Vector<String>();

	/** Sprite "a" has its own listener at (10, 10), "b" none at (30, 10), both 8 by 8 pixels. */
	protected SpriteManager manager() {
		SpriteManager manager = new SpriteManager(RuntimeEnvironment.getApplication().getResources(),
				R.drawable.icon, R.drawable.fw00, (id, flag) -> mCommon.add(id + flag));
		// The arguments are the image rectangle (0, 0, 8, 8) and the screen position (10, 10), so
		// a covers x and y from 10 to 18.
		manager.addSprite("a", (id, flag) -> mOwn.add(id + flag), 0, 0, 8, 8, 10, 10);
		manager.addSprite("b", null, 0, 0, 8, 8, 30, 10);
		return manager;
	}

	protected static void touch(SpriteManager manager, int action, int x, int y) {
		manager.handleTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void touchesSelectTheSpriteUnderTheFingerAndTellItsListener() {
		SpriteManager manager = manager();
		// (12, 12) lies inside a.
		touch(manager, MotionEvent.ACTION_DOWN, 12, 12);
		assertTrue(manager.checkSelectedById("a"));
		assertEquals("atrue", mOwn.get(0));

		// Moving onto b deselects a, telling its listener afalse, and selects b.
		touch(manager, MotionEvent.ACTION_MOVE, 32, 12);
		assertFalse(manager.checkSelectedByPosition(0));
		assertTrue(manager.checkSelectedByPosition(1));
		assertEquals("afalse", mOwn.get(mOwn.size() - 1));

		// Lifting the finger deselects b, so the common listener has had btrue then bfalse.
		touch(manager, MotionEvent.ACTION_UP, 32, 12);
		assertFalse(manager.checkSelectedById("b"));
		assertEquals(Arrays.asList("btrue", "bfalse"), mCommon);

		touch(manager, MotionEvent.ACTION_DOWN, 100, 100);
		// No sprite lies under (100, 100), so nothing is selected.
		assertNull(manager.selectSprite(100, 100));
		assertFalse(manager.checkSelectedByPosition(0) || manager.checkSelectedByPosition(1));
	}

	@Test
	public void selectingAllTellsEachSpriteOnce() {
		SpriteManager manager = manager();
		// Each sprite is told once, through its own listener if it has one and otherwise through
		// the common one.
		manager.setSelectionForAll(true);
		assertEquals(Arrays.asList("atrue"), mOwn);
		assertEquals(Arrays.asList("btrue"), mCommon);
	}

	@Test
	public void spritesDrawTheImageOfTheirState() {
		SpriteManager manager = manager();
		Bitmap screen = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
		manager.draw(new Canvas(screen));
		int standard = screen.getPixel(14, 14);
		// (14, 14) is inside a, while (5, 5) is outside every sprite and stays transparent.
		assertEquals(0, screen.getPixel(5, 5));
		touch(manager, MotionEvent.ACTION_DOWN, 12, 12);
		screen.eraseColor(0);
		manager.draw(new Canvas(screen));
		// The selected image differs from the standard one at the same pixel, while b at (34, 14)
		// still shows the standard image.
		assertTrue(standard != 0 && standard != screen.getPixel(14, 14) && 0 != screen.getPixel(14, 14));
		assertEquals(standard, screen.getPixel(34, 14));
		// Robolectric's SurfaceView hands out no canvas, as a surface that is not ready.
		manager.draw(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());
	}

	@Test
	public void spriteRectanglesAreTheOnesItDraws() {
		Sprite sprite = new Sprite("s", null, null, null, 1, 2, 3, 4, 5, 6);
		// The arguments 1, 2, 3, 4 are the left, top, width and height of the image rectangle: 1 +
		// 3 = 4 and 2 + 4 = 6. The offset rectangle is that same 3 by 4 size placed at position
		// (5, 6).
		assertEquals(new Rect(1, 2, 4, 6), sprite.getRect());
		assertEquals(new Rect(5, 6, 8, 10), sprite.getOffsetRect());
		sprite.setPosition(7, 8);
		assertEquals(7, sprite.getPositionX());
		assertEquals(8, sprite.getPositionY());
	}
}
