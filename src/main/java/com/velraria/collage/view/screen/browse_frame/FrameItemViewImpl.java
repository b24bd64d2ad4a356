/*
 * Item view for a frame. It chooses a horizontal or a default layout by layout manager type and
 * sets the preview height from the screen width. On each bind it shows a lock overlay for locked
 * frames, loads the frame's drawable with Picasso and reports taps to listeners.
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

public class FrameItemViewImpl extends ObservableBaseViewMvc<FrameItemView.Listener>
implements FrameItemView {


    private ImageView ivPreview;
    private FrameLayout lockedContainer;

    public FrameItemViewImpl(LayoutInflater inflater, ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager also passes this check, since it extends LinearLayoutManager.
        if (layoutManager instanceof LinearLayoutManager) {
            setRootView(inflater.inflate(R.layout.item_frame_horizontalmanager, parent, false));
        } else {
            setRootView(inflater.inflate(R.layout.item_frame, parent, false));
        }
        ivPreview = findViewById(R.id.preview);

        // The cast requires the preview's parent in both layouts to be a FrameLayout; any other
        // parent throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPreview.getLayoutParams();

        // Preview height follows the screen width in a 300:235 ratio
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // For a 1080-pixel-wide screen this gives 1080 × 235 / 300 = 846 pixels; the int cast
        // truncates any fraction.
        layoutParams.height = (int) (screenWidth * 235.0F / 300.0F);

        // Setting the params again is what makes the changed height take effect.
        ivPreview.setLayoutParams(layoutParams);

        lockedContainer = findViewById(R.id.lockedContainer);
}

    @Override
    public void bindFrameItem(final Frame frame, final int position) {
        // Visibility is set both ways so a recycled view that showed the lock does not keep it for
        // an unlocked frame.
        lockedContainer.setVisibility(frame.isLocked()?View.VISIBLE:View.GONE);

        Picasso.get()
                .load(frame.getDrawableId())
                .into(ivPreview);
        // Replaced on every bind, so the click reports this bind's frame and position.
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
