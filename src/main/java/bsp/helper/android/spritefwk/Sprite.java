/*
 * A sprite is a selectable rectangle that draws one region of a bitmap at an offset on the canvas.
 * Position and size choose the region of the bitmap, and the offset chooses where it lands on the
 * canvas. The selection flag decides whether the selected or the standard image is used. Hit
 * testing uses the offset rectangle, and each change made through setSelected or toggleSelection
 * reports the id and new state to the listener, if one is set.
 */
package bsp.helper.android.spritefwk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Sprite {
    protected String                    mId;
    protected SpriteSelectionChangeListener   mListener;

    protected ImageHolder mStandardImage;
    protected ImageHolder mSelectedImage;
    protected boolean bSelected;

    // position and size
    protected int mPosX;
    protected int mPosY;
    protected int mWidth;
    protected int mHeight;
    protected int mOffsetX;
    protected int mOffsetY;

    /**
     * Sprites start unselected, and the image holders are stored as given, so several sprites can
     * point at the same holders.
     */
    public Sprite(String id, SpriteSelectionChangeListener listener, ImageHolder standardImage, ImageHolder selectedImage, int posX, int posY, int width, int height, int offsetX, int offsetY) {
        mId = id;
        mListener = listener;
        mStandardImage = standardImage;
        mSelectedImage = selectedImage;
        bSelected = false;
        mPosX = posX;
        mPosY = posY;
        mWidth = width;
        mHeight = height;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    public String getId() {
        return mId;
    }

    public void setX(int val) {
        mPosX = val;
    }
    public void setY(int val) {
        mPosY = val;
    }
    public void setWidth(int val) {
        mWidth = val;
    }
    public void setHeight(int val) {
        mHeight = val;
    }
    public void setOffsetX(int val) {
        mOffsetX = val;
    }
    public void setOffsetY(int val) {
        mOffsetY = val;
    }

    /**
     * Gives the source region in the bitmap. For example, position (64,0) with size 32x32 gives
     * (64,0)-(96,32).
     */
    public Rect getRect() {
        // get base rectangle
        return new Rect(mPosX, mPosY, mPosX + mWidth, mPosY + mHeight);
    }
    /**
     * Gives the canvas area: the same rectangle draw uses as its destination and isInside tests
     * against.
     */
    public Rect getOffsetRect() {
        // get offseted rectangle
        return new Rect(mOffsetX, mOffsetY, mOffsetX + mWidth, mOffsetY + mHeight);
    }


    public void setListener(SpriteSelectionChangeListener listener) {
        mListener = listener;
    }
    public SpriteSelectionChangeListener getListener() {
        return mListener;
    }
    public boolean hasListener() {
        return mListener != null;
    }

    public boolean isSelected() {
        return bSelected;
    }
    /**
     * Notifies the listener even when the flag keeps its value, so a listener can receive the same
     * state twice in a row.
     */
    public void setSelected(boolean flag) {
        bSelected = flag;
        if (mListener != null) {
            mListener.selectionChanged(mId, bSelected);
        }
    }
    public void toggleSelection() {
        bSelected = !bSelected;
        if (mListener != null) {
            mListener.selectionChanged(mId, bSelected);
        }
    }

    public void setPosition(int x, int y) {
        mPosX = x;
        mPosY = y;
    }
    /**
     * Uses integer division, so width 31 with x 100 gives mPosX 85. This moves the source region
     * in the bitmap, not the spot on the canvas.
     */
    public void setPositionCentered(int x, int y) {
        mPosX = x - mWidth/2;
        mPosY = y - mHeight/2;
    }
    public int getPositionX() {
        return mPosX;
    }
    public int getPositionY() {
        return mPosY;
    }
    public int getWidth() {
        return mWidth;
    }
    public int getHeight() {
        return mHeight;
    }
    /**
     * Both ends are inclusive. With offset (10,20) and size 30x40, x from 10 to 40 and y from 20
     * to 60 count as inside, which reaches one pixel past getOffsetRect at the right and bottom.
     */
    public boolean isInside(int x, int y) {
        boolean retVal = false;
        if (
                (x >= mOffsetX) &&
                (x <= (mOffsetX + mWidth)) &&
                (y >= mOffsetY) &&
                (y <= (mOffsetY + mHeight))
            ) {
            retVal = true;
        }
        return retVal;
    }

    public void draw(Canvas c, Paint p) {
        // get source rectangle
        Rect srcRect = new Rect(mPosX, mPosY, mPosX+mWidth, mPosY + mHeight);
        // get destination rectangle
        Rect destRect = new Rect(mOffsetX, mOffsetY, mOffsetX + mWidth, mOffsetY + mHeight);

        // If the holder for the current state is null, this draws nothing for the sprite.
        if (bSelected) {
            if (mSelectedImage != null) {
                c.drawBitmap(
                        mSelectedImage.getGraphic(),
                        srcRect, destRect,
                        p);
            }
        } else {
            if (mStandardImage != null) {
                c.drawBitmap(
                        mStandardImage.getGraphic(),
                        srcRect, destRect,
                        p);
            }
        }
    }

    public void draw(Canvas c) {
        draw(c, null);
    }

    /**
     * After this, draw produces nothing and selection changes notify no listener.
     */
    public void cleanup() {
        mStandardImage = null;
        mSelectedImage = null;
        mListener = null;
    }

}
