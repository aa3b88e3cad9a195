package bsp.helper.android.spritefwk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/*
 * This class is used to store information about an image including the
 * resource Id and handle to it. It should be used to manage images used
 * by sprites in a game. With that only one object has to be loaded into
 * memory only and can be used by many similar sprites.
 */
public class ImageHolder {
    /**
     * One decoded bitmap shared by every sprite that holds this instance, so the resource is
     * decoded only once.
     */
    protected int       mID;
    protected Bitmap    mBitmap;

    public ImageHolder() {
        mID = 0;
        mBitmap = null;
    }
    public ImageHolder(Resources res, int id) {
        mID = id;
        mBitmap = BitmapFactory.decodeResource(res, mID);
    }

    /**
     * mBitmap is null after the default constructor or cleanup(), and these getters then throw
     * NullPointerException.
     */
    public int getWidth() {
        return mBitmap.getWidth();
    }
    public int getHeight() {
        return mBitmap.getHeight();
    }
    public Bitmap getGraphic () {
        return mBitmap;
    }
    public void cleanup() {
        mBitmap = null;
    }
}
