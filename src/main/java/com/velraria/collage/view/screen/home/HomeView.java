/*
 * Declares the home screen's view contract: six menu callbacks a controller listens for, access to
 * the toolbar, and a slider image binding call taking resource ids.
 */
package com.velraria.collage.view.screen.home;

import androidx.appcompat.widget.Toolbar;

import com.velraria.collage.view.common.ObservableViewMvc;

public interface HomeView extends ObservableViewMvc<HomeView.Listener> {
    interface Listener {
        void onBrowseFrameMenuClicked();
        void onMyWorksMenuClicked();
        void onMoreAppsMenuClicked();
        void onRateUsMenuClicked();
        void onPrivacyMenuClicked();
        void onShareMenuClicked();
    }

    Toolbar getToolbar();

    void bindSliderImages(int [] imageIds);
}
