package com.velraria.collage.photoframe.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;

/**
 * Base of the app's list adapters: subclasses give their count, view types, holders and binding,
 * and this answers RecyclerView from them. It also keeps the list's ad settings; view type 900 is
 * the full-row type the grids span.
 */
public abstract class InfiniteRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final boolean mShowLoadMoreProgress;
    private RecyclerView mRecyclerView;
    private int mListType;
    private int mNativeAdItemInterval;
    private NativeAdsManager mNativeAdsManager;

    public InfiniteRecyclerViewAdapter(Context context, boolean showLoadMoreProgress) {
        mShowLoadMoreProgress = showLoadMoreProgress;
    }

    public InfiniteRecyclerViewAdapter(Context context) {
        this(context, false);
    }

    public abstract int getCount();

    public abstract int getViewType(int position);

    public abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    public abstract void doBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        doBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    /**
     * The layout manager of the list this adapter is attached to; null while it is not attached.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
    }

    public void setListType(int listType) {
        mListType = listType;
    }

    public void setNativeAdItemInterval(int nativeAdItemInterval) {
        mNativeAdItemInterval = nativeAdItemInterval;
    }

    public void setFBNativeAdManager(NativeAdsManager nativeAdsManager) {
        mNativeAdsManager = nativeAdsManager;
    }
}
