/*
 * View contract for browsing stickers: a caller binds an array of sticker ids, and listeners hear
 * which sticker and category was clicked.
 */
package com.velraria.collage.view.screen.browse_sticker;

import com.velraria.collage.view.common.ObservableViewMvc;

public interface BrowseStickerView extends ObservableViewMvc<BrowseStickerView.Listener> {

    interface Listener {
        void onStickerItemClicked(int resId, int categoryId);
    }

    void bindStickers(int[] stickers);
}
