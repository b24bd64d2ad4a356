/*
 * Frame item view like FrameItemViewImpl but with its own item_frame2 layouts and no height
 * override from the screen width. It reports taps through FrameItemView2.Listener. Each bind sets
 * the lock overlay, loads the drawable with Picasso and rewires the container click.
 */
package com.velraria.collage.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.R;
import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

public class FrameItemViewImpl2  extends ObservableBaseViewMvc<FrameItemView2.Listener>
implements FrameItemView2 {


    private ImageView ivPreview;
    private FrameLayout lockedContainer;

    public FrameItemViewImpl2(LayoutInflater inflater, ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        // Any LinearLayoutManager subclass, GridLayoutManager included, selects the horizontal
        // layout here.
        if (layoutManager instanceof LinearLayoutManager) {
            setRootView(inflater.inflate(R.layout.item_frame_horizontalmanager2, parent, false));
        } else {
            setRootView(inflater.inflate(R.layout.item_frame2, parent, false));
        }
        ivPreview = findViewById(R.id.preview);

        lockedContainer = findViewById(R.id.lockedContainer);
    }

    @Override
    public void bindFrameItem(final Frame frame, final int position) {
        // Set in both directions so a recycled row never keeps a stale lock overlay.
        lockedContainer.setVisibility(frame.isLocked()?View.VISIBLE:View.GONE);

        Picasso.get()
                .load(frame.getDrawableId())
                .into(ivPreview);
        // A new listener on each bind captures the current frame and position for recycled views.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (FrameItemView2.Listener listener : getListeners()) {
                    listener.onFrameItemClicked(frame, position);
                }
            }
        });
    }
}
