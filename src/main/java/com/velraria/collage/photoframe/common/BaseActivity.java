package com.velraria.collage.photoframe.common;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.velraria.collage.R;
import com.velraria.collage.view.dialog.WatchAdDialog;

import java.io.File;

public class BaseActivity extends AppCompatActivity {

    private ControllerCompositionRoot mControllerCompositionRoot;

    /**
     * Created on first call and then reused, so every caller in this activity shares one
     * composition root.
     */
    public ControllerCompositionRoot getControllerCompositionRoot() {
        if (mControllerCompositionRoot == null) {
            mControllerCompositionRoot = new ControllerCompositionRoot(this);
        }

        return mControllerCompositionRoot;
    }

    public final Context getContext() {
        return this;
    }

    /**
     * The screen's toolbar as its action bar, with Up closing the screen.
     */
    protected void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The folder the saved works are written to and read from.
     */
    protected File getWorksFolder() {
        File folder = new File(getFilesDir(), "works");
        folder.mkdirs();
        return folder;
    }

    /**
     * A content uri for one of the app's files (see res/xml/file_paths.xml) that other apps may
     * be granted.
     */
    protected Uri getFileUri(File file) {
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }

    /**
     * Offers a rewarded ad for a locked frame; onRewarded runs only once the ad has rewarded.
     */
    protected void showWatchAdDialog(final Runnable onRewarded) {
        getControllerCompositionRoot().getDialogFactory().getWatchAdDialog(new WatchAdDialog.Listener() {
            @Override
            public void onWatchAdClicked() {
                new RewardedVideoAd(getContext(), getString(R.string.FBRewardedAdId)).loadAd(new RewardedVideoAdListener() {
                    @Override
                    public void onError(AdError adError) {
                        Toast.makeText(getContext(), R.string.no_ad_available, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        onRewarded.run();
                    }
                });
            }
        }).show();
    }
}
