/*
 * Shows saved works in a two-column grid with optional native ads mixed in, plus an AdMob banner
 * that loads whatever the subscription state. The constructor wires the adapter, grid and ad
 * loading; the controller then calls showProgressBar, bindMyWorks or bindEmptyItem, each showing
 * exactly one of progress bar, list and empty container. Item taps go from the adapter to this
 * class and on to every MyWorkView listener. Native ads are requested only when the user is not
 * subscribed, and the adapter gets the ad manager only after the ads load.
 */
package com.velraria.collage.view.screen.my_work;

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
import com.velraria.collage.photoframe.adapter.myworks.MyWorksAdapter;
import com.velraria.collage.photoframe.adapter.myworks.MyWorksAdapterImpl;
import com.velraria.collage.photoframe.common.AdapterFactory;
import com.velraria.collage.photoframe.common.ViewMvcFactory;
import com.velraria.collage.util.PrefManager;
import com.velraria.collage.view.common.ObservableBaseViewMvc;

import java.util.List;

public class MyWorkViewImpl extends ObservableBaseViewMvc<MyWorkView.Listener> implements MyWorkView, MyWorksAdapterImpl.Listener, NativeAdsManager.Listener{

    ViewGroup emptyContainer;
    RecyclerView mListMyWorks;
    ProgressBar mProgressBar;
    AdView mAdView;
    MyWorksAdapter mMyWorksAdapter;
    /**
     * Stays null when the user is subscribed, since no native ads are requested then.
     */
    NativeAdsManager mNativeAdsManager;

    /**
     * Reads the stored "SUBSCRIBED" preference through a new PrefManager on each call; true only
     * when the value is exactly "TRUE", so case matters.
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
    public void onAdError(AdError adError) {
        Log.d("ff", "");
    }

    public MyWorkViewImpl(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory,
                          ViewMvcFactory viewMvcFactory) {
        // Each view lookup below depends on the root view set on this line.
        setRootView(inflater.inflate(R.layout.activity_my_work, parent, false));
        emptyContainer = findViewById(R.id.emptyContainer);
        mListMyWorks = findViewById(R.id.listMyWorks);
        mProgressBar = findViewById(R.id.adProgress);
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // This class passes itself as the adapter's listener, so item taps come back through
        // onWorkItemClicked.
        mMyWorksAdapter = adapterFactory.getMyWorksAdapter(true
                , this, viewMvcFactory);

        mMyWorksAdapter.setListType(333);
        mMyWorksAdapter.setNativeAdItemInterval(6);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Rows whose adapter view type is 900 span both columns (getSpanCount returns 2); every
        // other row takes a single column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mMyWorksAdapter.getItemViewType(position) == 900 ?
                        gridLayoutManager.getSpanCount() : 1;
            }
        });
        mListMyWorks.setLayoutManager(gridLayoutManager);
        // Fixed size tells RecyclerView that content changes will not resize the list itself.
        mListMyWorks.setHasFixedSize(true);
        mListMyWorks.setAdapter(mMyWorksAdapter);

        if (!checkSUBSCRIBED()) {
            // The NativeAdsManager constructor's last argument is the number of ads to request,
            // here 5; results arrive in onAdsLoaded or onAdError on this class.
            mNativeAdsManager = new NativeAdsManager(getContext(), getContext().getString(R.string.FBNativeAdId), 5);
            mNativeAdsManager.setListener(this);
            mNativeAdsManager.loadAds();
        }
    }

    @Override
    public void bindMyWorks(List<String> paths) {
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
        mMyWorksAdapter.setMyWorks(paths);
    }

    @Override
    public void bindEmptyItem() {
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onWorkItemClicked(String imagePath) {
        for (MyWorkView.Listener listener : getListeners()) {
            listener.onWorkItemClicked(imagePath);
        }
    }

    @Override
    public void onAdsLoaded() {
        mMyWorksAdapter.setFBNativeAdManager(mNativeAdsManager);
        mMyWorksAdapter.notifyDataSetChanged();
    }
}
