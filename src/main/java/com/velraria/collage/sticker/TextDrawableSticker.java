package com.velraria.collage.sticker;

import android.graphics.drawable.Drawable;

/**
 * A text rendered to a drawable, with the text and font it was made from.
 */
public class TextDrawableSticker extends DrawableSticker {

    private final TextEntity mTextEntity;

    public TextDrawableSticker(Drawable drawable, TextEntity textEntity) {
        super(drawable);
        mTextEntity = textEntity;
    }

    public TextEntity getTextEntity() {
        return mTextEntity;
    }
}
