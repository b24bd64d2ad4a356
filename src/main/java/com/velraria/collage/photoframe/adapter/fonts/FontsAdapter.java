/*
 * Abstract font list adapter: callers hand it a list of integer font ids through setFonts, and
 * both constructors forward unchanged to InfiniteRecyclerViewAdapter.
 */
package com.velraria.collage.photoframe.adapter.fonts;

import android.content.Context;

import com.velraria.collage.photoframe.adapter.InfiniteRecyclerViewAdapter;

import java.util.List;

public abstract class FontsAdapter extends InfiniteRecyclerViewAdapter{
    public abstract void setFonts(List<Integer> fonts);
    public FontsAdapter(Context context, boolean showLoadMoreProgress) {
        super(context, showLoadMoreProgress);
    }

    public FontsAdapter(Context context) {
        super(context);
    }
}
