/*
 * Defines the text editing dialog contract: bind a TextEntity to edit, then finish with either a
 * rendered bitmap, the entity and an edited flag, or a plain cancel.
 */
package com.velraria.collage.view.screen.text_editing;

import android.graphics.Bitmap;

import com.velraria.collage.sticker.TextEntity;
import com.velraria.collage.view.common.ObservableViewMvc;

public interface TextEditingView extends ObservableViewMvc<TextEditingView.Listener> {
    interface Listener {
        void onDismissDialog(Bitmap inputTextBitmap, TextEntity textEntity, boolean isEdited);
        void onCancelDialog();
    }

    void bindView(TextEntity textEntity);
}
