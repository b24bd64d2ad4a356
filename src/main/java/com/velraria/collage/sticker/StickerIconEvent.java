package com.velraria.collage.sticker;

import android.view.MotionEvent;

/**
 * What an icon on the selected sticker does with the touch that started on it.
 */
public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
