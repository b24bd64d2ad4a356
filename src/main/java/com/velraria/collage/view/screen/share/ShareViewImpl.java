/*
 * Shows a saved image with share and delete buttons, and adds a banner ad only for users who are
 * not subscribed. The constructor builds and loads the banner when needed; bindImage loads the
 * image and rewires both buttons for that path; onDestroy releases the banner if one was made.
 * Each button tap reaches every registered listener.
 */
package com.velraria.collage.view.screen.share;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.velraria.collage.R;
import com.velraria.collage.util.PrefManager;
import com.velraria.collage.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ShareViewImpl extends ObservableBaseViewMvc<ShareView.Listener> implements ShareView {
    private ImageView preview;
    /**
     * Null when the user is subscribed, since the banner is built only for unsubscribed users.
     */
    AdView adView;

    /**
     * True only when the stored "SUBSCRIBED" value is exactly "TRUE"; a new PrefManager is made on
     * each call.
     */
    public boolean checkSUBSCRIBED() {
        PrefManager prf = new PrefManager(getContext());
        if (prf.getString("SUBSCRIBED").equals("TRUE")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        Log.d("ff", "");
        // The null check covers subscribed users, for whom no banner was created.
        if (adView != null) adView.destroy();
    }

    public ShareViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.activity_share
                , parent, false));
        if (!checkSUBSCRIBED()) {

            // The banner is built in code and appended to banner_container, so that container must
            // be a LinearLayout in the share layout.
            adView = new AdView(getContext(), getContext().getResources().getString(R.string.FBBannerAdId), AdSize.BANNER_HEIGHT_50);

            LinearLayout bannerContainer = findViewById(R.id.banner_container);

            bannerContainer.addView(adView);
            adView.loadAd();

        }
        preview = findViewById(R.id.preview);
    }

    @Override
    public void bindImage(final String imagePath, boolean showDeleteButton) {
        Picasso.get().load(new File(imagePath)).into(preview);
        // When deletion is not allowed, the old listener is cleared and the button hidden on the
        // next line, so a stale delete cannot fire.
        findViewById(R.id.btnDelete).setOnClickListener(!showDeleteButton ? null
                : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageDeleteMenuClicked(imagePath);
                }
            }
        });
        findViewById(R.id.btnDelete).setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(Uri.fromFile(new File(imagePath)).toString());
                }
            }
        });

    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

}
