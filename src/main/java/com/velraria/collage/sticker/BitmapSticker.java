package com.velraria.collage.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A photo: its drawable is a BitmapDrawable.
 */
public class BitmapSticker extends DrawableSticker {

    public BitmapSticker(Context context, Bitmap bitmap) {
        super(new BitmapDrawable(context.getResources(), bitmap));
    }
}
