package bsp.helper.android.spritefwk;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Vector;

/*
 * The SpriteManager provides means to manage sprites.
 * It allows to create the sprites itself, draw the sprites
 * in a canvas and manages the selection of one (or many)
 * sprites.
 *
 * The creation of sprites happens by using the addSprite()
 * methods. Optionally the listener can be defined there. If no
 * listener is defined per sprite, the common listener - if defined -
 * will be used.
 *
 * The drawing works with the draw() methods.
 *
 * The management of the sprites involves sprite- selection based on x
 * and y coordinate (e.g. finger touched the screen).
 *
 */
public class SpriteManager {
    /**
     * Creation order sets hit priority in selectSprite.
     */
    protected Vector<Sprite>                  mSprites = new Vector<Sprite>();
    protected SpriteSelectionChangeListener   mCommonListener;
    protected Sprite                          mPreviousSelection;

    protected ImageHolder mStandardImageHolder;
    protected ImageHolder mSelectedImageHolder;

    public SpriteManager(Resources res, int standardImageId, int selectedImageId, SpriteSelectionChangeListener listener) {
        mCommonListener = listener;
        mPreviousSelection = null;
        // Both bitmaps are decoded once and shared by every sprite created through
        // addSprite(String, ...).
        mStandardImageHolder = new ImageHolder(res, standardImageId);
        mSelectedImageHolder = new ImageHolder(res, selectedImageId);
    }

    public void addSprite(String id, SpriteSelectionChangeListener listener, int posX, int posY, int width, int height, int offsetX, int offsetY) {
        // listener may be null. The common listener is then notified instead by setSelectionForAll
        // and setSelectionFlagForSprite.
        Sprite sp = new Sprite(id, listener, mStandardImageHolder, mSelectedImageHolder, posX, posY, width, height, offsetX, offsetY);
        mSprites.add(sp);
    }

    public void addSprite(Sprite sp) {
        mSprites.add(sp);
    }

    public void setCommondListener(SpriteSelectionChangeListener listener) {
        mCommonListener = listener;
    }
    public SpriteSelectionChangeListener getCommonListener() {
        return mCommonListener;
    }

    /**
     * Each sprite produces exactly one notification, from its own listener or from the common one.
     */
    public void setSelectionForAll(boolean flag) {
        int size = mSprites.size();
        for (int i=0; i<size; i++) {
            Sprite sp = mSprites.get(i);
            sp.setSelected(flag);
            // notify common listener, if a spezific listener isn't defined.
            // Since in the other case, the listener added by sp.setSelected() triggers this.
            if ((!sp.hasListener()) && (mCommonListener != null)) {
                mCommonListener.selectionChanged(sp.getId(), flag);
            }
        }
    }

    /*
     * This methods loops through all sprites and returns the
     * first sprite, which is hit by the parameters.
     *
     * In case of multiple spites at the same position, take into account
     * that the spites are selected in the same order as they were created.
     */
    public Sprite selectSprite(int x, int y) {
        // The first hit wins, and the result is null when no sprite contains the point.
        int     size = mSprites.size();
        Sprite  retVal = null;
        for (int i=0; i<size; i++) {
            Sprite sp = mSprites.get(i);
            if (sp.isInside(x, y) == true) {
                retVal = sp;
                break;
            }
        }
        return retVal;
    }

    public boolean checkSelectedByPosition(int idx) {
        boolean retVal = false;
        if ((idx >= 0) && (idx < mSprites.size())) {
            Sprite sp = mSprites.get(idx);
            retVal = sp.isSelected();
        }
        return  retVal;
    }

    /**
     * id must not be null. With duplicate ids the last matching sprite decides, and the result is
     * false when none match.
     */
    public boolean checkSelectedById(String id) {
        boolean retVal = false;
        int     size = mSprites.size();
        for (int i=0; i<size; i++) {
            Sprite sp = mSprites.get(i);
            if (id.equals(sp.getId())) {
                retVal = sp.isSelected();
            }
        }
        return  retVal;
    }

    public void draw(Canvas c) {
        int size = mSprites.size();
        for (int i=0; i<size; i++) {
            Sprite sp = mSprites.get(i);
            sp.draw(c);
        }
    }
    public void draw(SurfaceHolder holder) {
        Canvas c;

        // Every lockCanvas that gives a canvas is paired with unlockCanvasAndPost, which shows the
        // frame; all drawing happens between the two. No canvas comes while the surface is not ready.
        c = holder.lockCanvas();
        if (c != null) {
            try {
                draw(c);
            } finally {
                holder.unlockCanvasAndPost(c);
            }
        }
    }

    protected void setSelectionFlagForSprite(Sprite sprite, boolean flag) {
        if (sprite != null) {
            sprite.setSelected(flag);
            // notify common listener, if a spezific listener isn't defined.
            // Since in the other case, the listener added by sp.setSelected() triggers this.
            if ((!sprite.hasListener()) && (mCommonListener != null)) {
                mCommonListener.selectionChanged(sprite.getId(), flag);
            }
        }
    }
    public void handleTouchEvent(MotionEvent event) {
        Sprite sp;
        int x;
        int y;

        x = (int)event.getX();
        y = (int)event.getY();
        // The sprite is looked up once for every action. Actions other than down, move and up,
        // such as ACTION_CANCEL, are ignored.
        sp =  selectSprite(x, y);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handleActionDown(sp, x, y);
        }
        else
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            handleActionMove(sp, x, y);
        }
        else
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handleActionUp(sp, x, y);
        }
    }

    public void handleActionDown(Sprite sp, int x, int y) {
        // The old selection is cleared before the new one is set, so a touch leaves at most one
        // sprite selected. sp is null when the touch misses all sprites.
        setSelectionFlagForSprite(mPreviousSelection, false);
        setSelectionFlagForSprite(sp, true);
        mPreviousSelection = sp;
    }
    public void handleActionUp(Sprite sp, int x, int y) {
        // Only the sprite under the finger is deselected at release time.
        setSelectionFlagForSprite(sp, false);
        mPreviousSelection = null;
    }
    public void handleActionMove(Sprite sp, int x, int y) {
        // The selection follows the drag. Notifications fire on every move event, even when the
        // sprite under the finger stays the same.
        setSelectionFlagForSprite(mPreviousSelection, false);
        setSelectionFlagForSprite(sp, true);
        mPreviousSelection = sp;
    }

    public void cleanup() {
        // Afterwards mSprites is null, so the manager cannot be used again.
        for (Sprite s : mSprites) {
            s.cleanup();
        }
        mSprites.clear();
        mSprites = null;
        mPreviousSelection = null;
        mCommonListener = null;
        mStandardImageHolder.cleanup();
        mStandardImageHolder = null;
        mSelectedImageHolder.cleanup();
        mSelectedImageHolder = null;
    }
}
