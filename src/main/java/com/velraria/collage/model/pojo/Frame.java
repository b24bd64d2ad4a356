package com.velraria.collage.model.pojo;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;

import com.velraria.collage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of the frame and filter lists: a frame (type 2) is a picture that may be locked, a
 * filter (any other type) has a name and a preview.
 */
public class Frame {

    public static final int TYPE_FRAME = 2;
    public static final int TYPE_FILTER = 1;

    private final int mType;
    private final int mDrawableId;
    private final boolean mLocked;
    private final String mName;
    private final Bitmap mBitmap;

    private Frame(int type, int drawableId, boolean locked, String name, Bitmap bitmap) {
        mType = type;
        mDrawableId = drawableId;
        mLocked = locked;
        mName = name;
        mBitmap = bitmap;
    }

    public static Frame filter(String name, Bitmap preview) {
        return new Frame(TYPE_FILTER, 0, false, name, preview);
    }

    /**
     * The app's frames, from R.array.frames, locked where R.array.frames_locked says 1.
     */
    public static List<Frame> getFrames(Resources resources) {
        TypedArray drawables = resources.obtainTypedArray(R.array.frames);
        int[] locked = resources.getIntArray(R.array.frames_locked);
        List<Frame> frames = new ArrayList<>();
        for (int i = 0; i < drawables.length(); i++) {
            frames.add(new Frame(TYPE_FRAME, drawables.getResourceId(i, 0), locked[i] == 1, null, null));
        }
        drawables.recycle();
        return frames;
    }

    public int getType() {
        return mType;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public String getName() {
        return mName;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
