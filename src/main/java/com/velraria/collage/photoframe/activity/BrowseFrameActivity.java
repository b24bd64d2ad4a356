package com.velraria.collage.photoframe.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.velraria.collage.R;
import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.photoframe.common.InternetCheckingActivity;
import com.velraria.collage.view.screen.browse_frame.BrowseFrameView;

/**
 * The grid of the app's frames; an unlocked one opens in the editor, a locked one asks for an ad.
 */
public class BrowseFrameActivity extends InternetCheckingActivity implements BrowseFrameView.Listener {

    private BrowseFrameView mBrowseFrameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrowseFrameView = getControllerCompositionRoot().getViewMvcFactory()
                .getBrowseFrameView(null, getControllerCompositionRoot().getAdapterFactory());
        setContentView(mBrowseFrameView.getRootView());
        setUpToolbar(mBrowseFrameView.getToolbar());
        mBrowseFrameView.registerListener(this);

        mBrowseFrameView.showProgressBar();
        mBrowseFrameView.bindFrames(Frame.getFrames(getResources()));
    }

    @Override
    public void onFrameItemClicked(final Frame frame, int type) {
        if (frame.isLocked()) {
            showWatchAdDialog(new Runnable() {
                @Override
                public void run() {
                    FrameEditingActivity.start(getContext(), frame.getDrawableId());
                }
            });
        } else {
            FrameEditingActivity.start(this, frame.getDrawableId());
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        if (isConnected) {
            mBrowseFrameView.notifyDatasetChanged();
        } else {
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
