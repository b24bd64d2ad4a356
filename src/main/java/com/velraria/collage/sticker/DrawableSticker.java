/*
 * A sticker whose picture is a drawable fixed at construction; its size, matrix and drawing come
 * from Sticker.
 */
package com.velraria.collage.sticker;

import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    private final Drawable mDrawable;

    public DrawableSticker(Drawable drawable) {
        mDrawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }
}
