/*
 * Abstract sticker browsing adapter fed an int array of sticker ids through setStickers; both
 * constructors forward to InfiniteRecyclerViewAdapter.
 */
package com.velraria.collage.photoframe.adapter.stickers;

import android.content.Context;

import com.velraria.collage.photoframe.adapter.InfiniteRecyclerViewAdapter;

public abstract class BrowseStickersAdapter extends InfiniteRecyclerViewAdapter {
    public BrowseStickersAdapter(Context context, boolean showLoadMoreProgress) {
        super(context, showLoadMoreProgress);
    }

    public BrowseStickersAdapter(Context context) {
        super(context);
    }

    public abstract void setStickers(int[] stickers);
}
