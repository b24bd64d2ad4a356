/*
 * Builds one saved-work grid cell: the constructor inflates the layout and sizes the preview once,
 * then bindImage loads a file into it and wires the tap. Each tap is forwarded to every registered
 * listener with the path that was bound.
 */
package com.velraria.collage.view.screen.my_work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velraria.collage.R;
import com.velraria.collage.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

import java.io.File;

public class MyWorkItemViewImpl extends ObservableBaseViewMvc<MyWorkItemView.Listener> implements MyWorkItemView{

    private ImageView ivPreview;

    public MyWorkItemViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.item_my_work
                , parent, false));

        ivPreview = findViewById(R.id.preview);
        // The preview's layout params must be FrameLayout params or this cast throws.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPreview.getLayoutParams();
        // Keeps a 300:235 width-to-height ratio against the full screen width, e.g. 1080 px wide
        // gives 1080 * 235 / 300 = 846 px tall.
        layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 235f / 300f);
        ivPreview.setLayoutParams(layoutParams);
    }

    @Override
    public void bindImage(final String imagePath) {
        Picasso.get().load(new File(imagePath)).into(ivPreview);
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onWorkItemClicked(imagePath);
                }
            }
        });
    }
}
