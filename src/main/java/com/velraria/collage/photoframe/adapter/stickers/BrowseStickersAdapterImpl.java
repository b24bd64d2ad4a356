/*
 * Shows an int array of sticker ids as StickerItemView cells and passes a clicked sticker id with
 * its position on to the Listener. setStickers replaces the array and rebinds everything; each
 * cell created in getViewHolder reports clicks to this adapter's onStickerItemClicked, which
 * forwards them only when a listener exists.
 */
package com.velraria.collage.photoframe.adapter.stickers;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.photoframe.common.ViewMvcFactory;
import com.velraria.collage.view.screen.browse_sticker.StickerItemView;

public class BrowseStickersAdapterImpl extends BrowseStickersAdapter implements StickerItemView.Listener{


    @Override
    public void onStickerItemClicked(int stickerId, int position) {
        if (mListener != null)
            mListener.onStickerItemClicked(stickerId, position);
    }

    public interface Listener {
        void onStickerItemClicked(int stickerId, int position);
    }

    private Listener mListener;
    private ViewMvcFactory mViewMvcFactory;
    /**
     * Null until setStickers is called; getCount yields zero until then.
     */
    private int[] mStickers;

    public BrowseStickersAdapterImpl(Context context,
                                     Listener listener,
                                     ViewMvcFactory viewMvcFactory) {
        // Uses the single-argument base constructor, so no showLoadMoreProgress flag is passed
        // from here.
        super(context);
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setStickers(int[] stickers) {
        mStickers = stickers;
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        // All cells share one layout.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        StickerItemView stickerItemView = mViewMvcFactory.getStickerItemView(parent);
        stickerItemView.registerListener(this);
        return new ViewHolder(stickerItemView);
    }

    /**
     * Each cell receives both the sticker id and its adapter position, and the two come back
     * together with the click.
     */
    @Override
    public void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).mStickerItemView.bindSticker(mStickers[position],position);
    }

    @Override
    public int getCount() {
        return mStickers == null ? 0 : mStickers.length;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{
        public final StickerItemView mStickerItemView;

        public ViewHolder(StickerItemView stickerItemView){
            super(stickerItemView.getRootView());
            mStickerItemView = stickerItemView;
        }
    }
}
