/*
 * Abstract adapter base for frame items: both constructors pass their arguments straight to
 * InfiniteRecyclerViewAdapter, and subclasses supply the frame list and the per-position premium
 * check.
 */
package com.velraria.collage.photoframe.adapter.frames;

import android.content.Context;

import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.photoframe.adapter.InfiniteRecyclerViewAdapter;

import java.util.List;

public abstract class BaseEditingFrameAdapter extends InfiniteRecyclerViewAdapter {

    public abstract void setFrames(List<Frame> frames);

    /**
     * Answers per adapter position, so each subclass decides how positions map onto its frames.
     */
    public abstract boolean isPremiumItem(int position);

    public BaseEditingFrameAdapter(Context context, boolean showLoadMoreProgress) {
        super(context, showLoadMoreProgress);
    }

    public BaseEditingFrameAdapter(Context context) {
        super(context);
    }
}
