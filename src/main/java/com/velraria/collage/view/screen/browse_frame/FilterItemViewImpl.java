/*
 * Item view for a filter entry. It picks a horizontal or a default layout by layout manager type,
 * shows the frame's bitmap through Glide along with its name, and tells its listeners when the
 * container is tapped. It implements FrameItemView, so it can be used anywhere a FrameItemView is
 * expected.
 */
package com.velraria.collage.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velraria.collage.R;
import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.view.common.ObservableBaseViewMvc;

public class FilterItemViewImpl extends ObservableBaseViewMvc<FrameItemView.Listener>
        implements FrameItemView {


    private ImageView ivPreview;

    private TextView labelFilterName;

    public FilterItemViewImpl(LayoutInflater inflater, ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so grids also get the horizontal layout.
        // Only other manager types get item_filter.
        if (layoutManager instanceof LinearLayoutManager) {
            setRootView(inflater.inflate(R.layout.item_filter_horizontalmanager, parent, false));
        } else {
            setRootView(inflater.inflate(R.layout.item_filter, parent, false));
        }
        ivPreview = findViewById(R.id.preview);
        labelFilterName = findViewById(R.id.labelFilterName);
   }

    @Override
    public void bindFrameItem(final Frame frame, final int position) {
        Glide.with(getContext()).load(frame.getBitmap()).into(ivPreview);
        labelFilterName.setText(frame.getName());
        // The click listener is replaced on every bind, so a recycled view reports the frame and
        // position from its latest bind.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (FrameItemView.Listener listener : getListeners()) {
                    listener.onFrameItemClicked(frame, position);
                }
            }
        });
    }
}
