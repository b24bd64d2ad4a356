package com.velraria.collage.photoframe.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same spacing around every item and at the list's edges, in a horizontal list (display mode
 * 1) or a grid (2).
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 1;

    private final int mSpacing;
    private final int mDisplayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        mSpacing = spacing;
        mDisplayMode = displayMode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (mDisplayMode == HORIZONTAL) {
            outRect.set(mSpacing, mSpacing, position == itemCount - 1 ? mSpacing : 0, mSpacing);
        } else {
            int columns = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int rows = (itemCount + columns - 1) / columns;
            outRect.set(mSpacing, mSpacing, position % columns == columns - 1 ? mSpacing : 0,
                    position / columns == rows - 1 ? mSpacing : 0);
        }
    }
}
