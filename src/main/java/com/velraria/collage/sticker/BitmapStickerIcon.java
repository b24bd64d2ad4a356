package com.velraria.collage.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the selected sticker: 0 left-top, 1 right-top, 2 left-bottom,
 * 3 right-bottom. A touch on it goes to its icon event.
 */
public class BitmapStickerIcon {

    private final Drawable mDrawable;
    private final int mCorner;
    private StickerIconEvent mIconEvent;

    public BitmapStickerIcon(Drawable drawable, int corner) {
        mDrawable = drawable;
        mCorner = corner;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        mIconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return mIconEvent;
    }

    /**
     * Where the icon's center stands on the given sticker.
     */
    float[] getPosition(Sticker sticker) {
        float[] corners = sticker.getMappedCorners();
        return new float[]{corners[mCorner * 2], corners[mCorner * 2 + 1]};
    }

    boolean contains(Sticker sticker, float x, float y) {
        float[] position = getPosition(sticker);
        return Math.hypot(x - position[0], y - position[1]) <= getRadius();
    }

    private int getRadius() {
        return mDrawable.getIntrinsicWidth() / 2;
    }

    void draw(Canvas canvas, Sticker sticker) {
        float[] position = getPosition(sticker);
        int radius = getRadius();
        mDrawable.setBounds((int) position[0] - radius, (int) position[1] - radius,
                (int) position[0] + radius, (int) position[1] + radius);
        mDrawable.draw(canvas);
    }
}
