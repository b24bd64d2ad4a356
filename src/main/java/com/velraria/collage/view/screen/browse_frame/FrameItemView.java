/*
 * Contract for a frame item. The adapter binds a frame and its position, and listeners receive the
 * frame plus an int when it is tapped.
 */
package com.velraria.collage.view.screen.browse_frame;

import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.view.common.ObservableViewMvc;

public interface FrameItemView extends ObservableViewMvc<FrameItemView.Listener> {

    interface Listener {
        void onFrameItemClicked(Frame frame, int viewType);
    }

    void bindFrameItem(Frame frame, int position);
}
