/*
 * Defines one saved-work grid cell that shows an image from a file path and reports a tap with
 * that path.
 */
package com.velraria.collage.view.screen.my_work;

import com.velraria.collage.view.common.ObservableViewMvc;

public interface MyWorkItemView extends ObservableViewMvc<MyWorkItemView.Listener>{
    interface Listener {
        void onWorkItemClicked(String imagePath);
    }

    void bindImage(String imagePath);
}
