/*
 * Builds the list adapters for the app's screens, each bound to the Context given at construction,
 * the caller's listener and a ViewMvcFactory that is passed straight through. Every call makes a
 * new adapter, so adapters share nothing but that Context. The isAd flag goes unchanged to the
 * my-works and frame adapters, while the sticker and font adapters take none.
 */
package com.velraria.collage.photoframe.common;

import android.content.Context;

import com.velraria.collage.photoframe.adapter.EditingFrameAdapter;
import com.velraria.collage.photoframe.adapter.fonts.FontsAdapter;
import com.velraria.collage.photoframe.adapter.fonts.FontsAdapterImpl;
import com.velraria.collage.photoframe.adapter.frames.BaseEditingFrameAdapter;
import com.velraria.collage.photoframe.adapter.frames.BrowseFrameAdapter;
import com.velraria.collage.photoframe.adapter.frames.BrowseFrameAdapterImpl;
import com.velraria.collage.photoframe.adapter.myworks.MyWorksAdapter;
import com.velraria.collage.photoframe.adapter.myworks.MyWorksAdapterImpl;
import com.velraria.collage.photoframe.adapter.stickers.BrowseStickersAdapter;
import com.velraria.collage.photoframe.adapter.stickers.BrowseStickersAdapterImpl;

public class AdapterFactory {

    /**
     * Comes from ControllerCompositionRoot, which passes its Activity, so every adapter built here
     * is tied to that screen.
     */
    private Context mContext;

    public AdapterFactory(Context context) {
        mContext = context;
    }

    public MyWorksAdapter getMyWorksAdapter(
            boolean isAd, MyWorksAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        // Makes a new adapter on each call, so two calls give two independent adapters with
        // separate listeners.
        return new MyWorksAdapterImpl(mContext, isAd, listener, viewMvcFactory);
    }

    /**
     * Builds an EditingFrameAdapter but returns it as BaseEditingFrameAdapter, so callers only see
     * that type.
     */
    public BaseEditingFrameAdapter getBrowseFrameAdapter2(
            boolean isAd, EditingFrameAdapter.Listener listener, ViewMvcFactory viewMvcFactory) {
        return new EditingFrameAdapter(mContext, isAd, listener, viewMvcFactory);
    }

    /**
     * Returned through its BrowseFrameAdapter interface, like the other builders here.
     */
    public BrowseFrameAdapter getBrowseFrameAdapter(
            boolean isAd, BrowseFrameAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        return new BrowseFrameAdapterImpl(mContext, isAd, listener, viewMvcFactory);
    }

    public BrowseStickersAdapter getBrowseStickersAdapter(
            BrowseStickersAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        return new BrowseStickersAdapterImpl(mContext, listener, viewMvcFactory);
    }

    public FontsAdapter getFontAdapter(FontsAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        // The font adapter's constructor takes the view factory before the listener, the reverse
        // of the other builders.
        return new FontsAdapterImpl(mContext, viewMvcFactory, listener);
    }
}
