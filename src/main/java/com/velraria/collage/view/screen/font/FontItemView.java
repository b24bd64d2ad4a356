/*
 * One font cell: bound with a font resource id, which it reports to listeners when selected.
 */
package com.velraria.collage.view.screen.font;

import com.velraria.collage.view.common.ObservableViewMvc;

public interface FontItemView extends ObservableViewMvc<FontItemView.Listener> {
    interface Listener {
        void onFontIdSelected(int fontId);
    }

    void bind(int fontId);
}
