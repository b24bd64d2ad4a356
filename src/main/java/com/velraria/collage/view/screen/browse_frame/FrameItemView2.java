/*
 * Same shape as FrameItemView but with its own Listener type, so a listener of one cannot be
 * registered on the other.
 */
package com.velraria.collage.view.screen.browse_frame;

import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.view.common.ObservableViewMvc;

public interface FrameItemView2 extends ObservableViewMvc<FrameItemView2.Listener> {

    interface Listener {
        void onFrameItemClicked(Frame frame, int viewType);
    }

    void bindFrameItem(Frame frame, int position);
}
