/*
 * Inflates the home layout and turns taps on its two buttons into Listener callbacks sent to every
 * registered listener. The toolbar is looked up on each call rather than cached, and binding
 * slider images only writes a debug log entry.
 */
package com.velraria.collage.view.screen.home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.velraria.collage.R;
import com.velraria.collage.view.common.ObservableBaseViewMvc;

public class HomeViewImpl extends ObservableBaseViewMvc<HomeView.Listener> implements HomeView{
    /**
     * Only two of the six Listener callbacks are fired here: btnstart maps to
     * onBrowseFrameMenuClicked and btncreation to onMyWorksMenuClicked; the rest are never called
     * from this class.
     */
    public HomeViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.activity_home, parent, false));

        findViewById(R.id.btnstart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners())
                    listener.onBrowseFrameMenuClicked();
            }
        });
        findViewById(R.id.btncreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners())
                    listener.onMyWorksMenuClicked();
            }
        });
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void bindSliderImages(int[] imageIds) {

        Log.d("ff", "");
    }
}
