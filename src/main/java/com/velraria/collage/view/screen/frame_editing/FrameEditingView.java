/*
 * Contract between the frame-editing screen and whoever drives it. Listener callbacks carry user
 * actions out: picking images or stickers, adding text, saving, opening frames or filters, and
 * selecting a frame with its list position. The other methods push state in: stickers to add or
 * replace, a frame resource or frame list, one or several image URIs, and a replacement bitmap.
 * onBackPressed returns a boolean result to its caller.
 */
package com.velraria.collage.view.screen.frame_editing;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.sticker.DrawableSticker;
import com.velraria.collage.sticker.TextDrawableSticker;
import com.velraria.collage.sticker.TextEntity;
import com.velraria.collage.view.common.ObservableViewMvc;

import java.util.List;

public interface FrameEditingView extends ObservableViewMvc<FrameEditingView.Listener> {

    interface Listener {
        void onImagePickMenuClicked();

        void onStickerPickMenuClicked();

        void onAddTextMenuClicked(TextEntity textEntity);

        void onSaveMenuClicked();

        void onFrameMenuClicked();

        void onFrameItemSelected(Frame frame, int pos);

        void onFilterMenuClicked(Uri imageUri, boolean selected);

    }

    void replaceSticker(TextDrawableSticker textDrawableSticker);

    void addSticker(TextDrawableSticker textDrawableSticker);

    void addSticker(DrawableSticker drawableSticker);

    void bindFrame(int frameRes);

    void bindFrames(List<Frame> frames);

    void bindImage(Uri imageUri);

    void bindImage(List<Uri> imageUri);

    boolean onBackPressed();

    void notifyDatasetChanged();

    View getImageContent();

    void dispatchTouchEvent(MotionEvent ev);

    void replaceImage(Bitmap bitmap);
}
