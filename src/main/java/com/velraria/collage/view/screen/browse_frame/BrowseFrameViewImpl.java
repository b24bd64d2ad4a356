/*
 * Inflates the browse-frame screen, loads a banner ad and shows frames in a two-column grid driven
 * by an adapter from the factory. The adapter reports item clicks back here, and each click is
 * passed on to every registered screen listener. When the stored subscription flag is not "TRUE",
 * a native ads manager is started, and once its ads load it is handed to the adapter and the grid
 * is redrawn. bindFrames and showProgressBar switch visibility between the grid and the progress
 * bar.
 */
package com.velraria.collage.view.screen.browse_frame;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velraria.collage.R;
import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.photoframe.adapter.frames.BrowseFrameAdapter;
import com.velraria.collage.photoframe.adapter.frames.BrowseFrameAdapterImpl;
import com.velraria.collage.photoframe.common.AdapterFactory;
import com.velraria.collage.photoframe.common.ViewMvcFactory;
import com.velraria.collage.util.PrefManager;
import com.velraria.collage.view.common.ObservableBaseViewMvc;

import java.util.List;

public class BrowseFrameViewImpl extends ObservableBaseViewMvc<BrowseFrameView.Listener> implements BrowseFrameView, BrowseFrameAdapterImpl.Listener, NativeAdsManager.Listener {



    /**
     * Created only in the constructor for non-subscribers and stays null otherwise. The adapter
     * receives it only in onAdsLoaded.
     */
    private NativeAdsManager mNativeAdsManager;




    private RecyclerView mListFrames;



    private ProgressBar mProgressBar;

    /**
     * The span lookup below also reads this field, asking it for the view type at each position.
     */
    public BrowseFrameAdapter mBrowseFrameAdapter;


    AdView mAdView;

    @Override
    public void bindEmptyView() {
        Log.d("ff", "");
    }

    public BrowseFrameViewImpl(LayoutInflater inflater,
                               ViewGroup parent,
                               AdapterFactory adapterFactory,
                               ViewMvcFactory viewMvcFactory) {

        // Passing false leaves the root unattached; the parent only supplies layout params.
        setRootView(inflater.inflate(R.layout.activity_browse_frame, parent, false));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mListFrames = findViewById(R.id.listFrame);

        mProgressBar = findViewById(R.id.adProgress);
        // Passing this registers the view as the adapter's listener, so item clicks arrive in
        // onFrameItemClicked.
        mBrowseFrameAdapter = adapterFactory.getBrowseFrameAdapter(true, this, viewMvcFactory);
        mBrowseFrameAdapter.setListType(333);
        mBrowseFrameAdapter.setNativeAdItemInterval(6);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Items of view type 900 take up the whole row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // With a span count of 2, a position of type 900 returns 2 and fills its row, while
            // any other position returns 1, so two ordinary frames share a row.
            @Override
            public int getSpanSize(int position) {
                if (mBrowseFrameAdapter.getItemViewType(position) == 900) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mListFrames.setLayoutManager(gridLayoutManager);
        mListFrames.setHasFixedSize(true);
        mListFrames.setAdapter(mBrowseFrameAdapter);

        // Ads are requested only when the subscription check fails; the manager is asked for 5
        // native ads.
        if (!checkSUBSCRIBED()) {
            mNativeAdsManager = new NativeAdsManager(getContext(), getContext().getString(R.string.FBNativeAdId), 5);
            // The listener must be set before loadAds so that onAdsLoaded or onAdError reaches
            // this view.
            mNativeAdsManager.setListener(this);
            mNativeAdsManager.loadAds();
        }
    }

    /**
     * Returns true only for an exact, case-sensitive match with "TRUE"; any other stored value,
     * "true" included, counts as not subscribed.
     */
    public boolean checkSUBSCRIBED() {
        PrefManager prefManager = new PrefManager(getContext());
        String isSubscribe= prefManager.getString("SUBSCRIBED");
        if (isSubscribe.equals("TRUE")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Does the reverse of showProgressBar, so the two calls toggle the screen between loading and
     * content.
     */
    @Override
    public void bindFrames(List<Frame> frames) {
        mProgressBar.setVisibility(View.GONE);
        mListFrames.setVisibility(View.VISIBLE);
        mBrowseFrameAdapter.setFrames(frames);
    }

    @Override
    public void showProgressBar() {
        mListFrames.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onFrameItemClicked(Frame frame, int type) {
        // Forwards the adapter's frame and int unchanged to each listener registered on this view.
        for (BrowseFrameView.Listener listener : getListeners()) {
            listener.onFrameItemClicked(frame, type);
        }
    }

    @Override
    public void notifyDatasetChanged() {
        mBrowseFrameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdsLoaded() {
        // The manager reaches the adapter only after ads are ready; the full notify then rebinds
        // every row.
        mBrowseFrameAdapter.setFBNativeAdManager(mNativeAdsManager);
        mBrowseFrameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError error) {
        // On failure setFBNativeAdManager is never called, so the adapter is left without a
        // manager.
        Log.d("ff", "");
    }


}
