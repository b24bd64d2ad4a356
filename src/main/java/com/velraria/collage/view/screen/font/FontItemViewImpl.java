/*
 * Shows a text label drawn in a given font and, once bind has run, reports that font id to all
 * registered listeners when the label is tapped.
 */
package com.velraria.collage.view.screen.font;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.velraria.collage.R;
import com.velraria.collage.view.common.ObservableBaseViewMvc;

public class FontItemViewImpl extends ObservableBaseViewMvc<FontItemView.Listener> implements FontItemView {

    private TextView labelFontPreview;

    public FontItemViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.item_font, parent, false));
        labelFontPreview = findViewById(R.id.labelFontPreview);
    }

    @Override
    public void bind(int fontId) {
        // getFont loads the typeface from the resource id on the calling thread before it is
        // applied to the label.
        labelFontPreview.setTypeface(ResourcesCompat.getFont(getContext(), fontId));
        // The listener is replaced on each bind, so a reused cell reports only its current font
        // id.
        labelFontPreview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onFontIdSelected(fontId);
                }
            }
        });
    }
}
