/*
 * Shows stickers in a three-column grid and relays each tapped item to this screen's listeners.
 * The constructor inflates the layout, gets an adapter from the factory with this view as its
 * click listener, and attaches it to the RecyclerView. bindStickers then hands the id array to
 * that adapter. Clicks come back from the adapter into onStickerItemClicked, which forwards them
 * unchanged.
 */
package com.velraria.collage.view.screen.browse_sticker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.R;
import com.velraria.collage.photoframe.adapter.EqualSpacingItemDecoration;
import com.velraria.collage.photoframe.adapter.stickers.BrowseStickersAdapter;
import com.velraria.collage.photoframe.adapter.stickers.BrowseStickersAdapterImpl;
import com.velraria.collage.photoframe.common.AdapterFactory;
import com.velraria.collage.photoframe.common.ViewMvcFactory;
import com.velraria.collage.view.common.ObservableBaseViewMvc;

public class BrowseStickerViewImpl extends ObservableBaseViewMvc<BrowseStickerView.Listener> implements BrowseStickerView, BrowseStickersAdapterImpl.Listener {
    private BrowseStickersAdapter mStickersAdapter;

    private RecyclerView mListStickers;

    public BrowseStickerViewImpl(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.content_sticker_bottom_sheet, parent, false));
        mListStickers = findViewById(R.id.listStickers);

        // Passing this view as the adapter's listener is what routes item clicks back into
        // onStickerItemClicked below.
        mStickersAdapter = adapterFactory.getBrowseStickersAdapter(BrowseStickerViewImpl.this, viewMvcFactory);

        mListStickers.setHasFixedSize(true);
        // Three cells per row.
        mListStickers.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // 2 selects the grid spacing mode of the decoration
        mListStickers.addItemDecoration(new EqualSpacingItemDecoration(13, 2));
        mListStickers.setAdapter(mStickersAdapter);
    }

    @Override
    public void bindStickers(int[] stickers) {
        // The adapter owns the sticker list; this view keeps no copy of the array.
        mStickersAdapter.setStickers(stickers);
    }

    @Override
    public void onStickerItemClicked(int resId, int categoryId) {
        // Every registered listener gets the same resource and category ids the adapter reported;
        // with no listeners the click is dropped.
        for (Listener listener : getListeners()) {
            listener.onStickerItemClicked(resId, categoryId);
        }
    }
}
