/*
 * Abstract adapter for a list of work file paths given as strings through setMyWorks; both
 * constructors forward to InfiniteRecyclerViewAdapter.
 */
package com.velraria.collage.photoframe.adapter.myworks;

import android.content.Context;

import com.velraria.collage.photoframe.adapter.InfiniteRecyclerViewAdapter;

import java.util.List;

public abstract class MyWorksAdapter extends InfiniteRecyclerViewAdapter{
    public abstract void setMyWorks(List<String> workPaths);
    public MyWorksAdapter(Context context, boolean showLoadMoreProgress) {
        super(context, showLoadMoreProgress);
    }

    public MyWorksAdapter(Context context) {
        super(context);
    }
}
