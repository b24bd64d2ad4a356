/*
 * Renders one sticker cell. bindSticker loads the sticker image into the preview through Picasso
 * and sets a click listener on the surrounding container. That listener captures the ids passed to
 * the latest bind, and each click sends them to all registered listeners.
 */
package com.velraria.collage.view.screen.browse_sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velraria.collage.R;
import com.velraria.collage.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

public class StickerItemViewImpl extends ObservableBaseViewMvc<StickerItemView.Listener> implements StickerItemView {

    private ImageView ivPreview;
    private FrameLayout content;

    public StickerItemViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.item_sticker, parent, false));
        ivPreview = findViewById(R.id.preview);
        content = findViewById(R.id.container);
    }

    @Override
    public void bindSticker(int resId, int categoryId) {
        // Decodes within 256x500, keeping the aspect ratio, instead of full size, which bounds
        // memory per grid cell.
        Picasso.get().load(resId)
                .resize(256, 500)
                .centerInside()
                .into(ivPreview);

        // A view holds a single click listener, so setting it again on every bind keeps a recycled
        // cell from reporting a sticker it no longer shows.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onStickerItemClicked(resId, categoryId);
                }
            }
        });
    }
}
