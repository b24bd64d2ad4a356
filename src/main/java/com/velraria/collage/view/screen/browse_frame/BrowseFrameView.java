/*
 * Contract for the frame-browsing screen. A presenter shows a progress bar or binds a list of
 * frames, and registered listeners learn which frame was tapped.
 */
package com.velraria.collage.view.screen.browse_frame;

import androidx.appcompat.widget.Toolbar;

import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.view.common.ObservableViewMvc;

import java.util.List;

public interface BrowseFrameView extends ObservableViewMvc<BrowseFrameView.Listener> {

    public interface Listener {
        void onFrameItemClicked(Frame frame, int type);
    }

    void bindFrames(List<Frame> frames);


    void bindEmptyView();

    void showProgressBar();

    Toolbar getToolbar();

    void notifyDatasetChanged();
}
