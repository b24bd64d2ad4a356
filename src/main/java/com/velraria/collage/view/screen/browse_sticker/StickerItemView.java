/*
 * Contract for one sticker cell: it is bound to a sticker resource and its category, and reports
 * both when clicked.
 */
package com.velraria.collage.view.screen.browse_sticker;

import com.velraria.collage.view.common.ObservableViewMvc;

public interface StickerItemView extends ObservableViewMvc<StickerItemView.Listener> {

    interface Listener {
        void onStickerItemClicked(int resId, int categoryId);
    }

    void bindSticker(int resId, int categoryId);
}
