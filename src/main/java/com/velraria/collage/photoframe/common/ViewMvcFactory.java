/*
 * Creates the view objects for the screens and list items. Each is a new implementation given the
 * shared LayoutInflater and the parent ViewGroup it is inflated against. Screen-level views also
 * receive an AdapterFactory and this factory itself, so the lists inside them can build adapters
 * and item views from the same inflater. ControllerCompositionRoot makes a new instance per call,
 * and all of them use the Activity's inflater.
 */
package com.velraria.collage.photoframe.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.view.screen.browse_frame.BrowseFrameView;
import com.velraria.collage.view.screen.browse_frame.BrowseFrameViewImpl;
import com.velraria.collage.view.screen.browse_frame.FilterItemViewImpl;
import com.velraria.collage.view.screen.browse_frame.FilterItemViewImpl2;
import com.velraria.collage.view.screen.browse_frame.FrameItemView;
import com.velraria.collage.view.screen.browse_frame.FrameItemView2;
import com.velraria.collage.view.screen.browse_frame.FrameItemViewImpl;
import com.velraria.collage.view.screen.browse_frame.FrameItemViewImpl2;
import com.velraria.collage.view.screen.browse_sticker.BrowseStickerView;
import com.velraria.collage.view.screen.browse_sticker.BrowseStickerViewImpl;
import com.velraria.collage.view.screen.browse_sticker.StickerItemView;
import com.velraria.collage.view.screen.browse_sticker.StickerItemViewImpl;
import com.velraria.collage.view.screen.font.FontItemView;
import com.velraria.collage.view.screen.font.FontItemViewImpl;
import com.velraria.collage.view.screen.frame_editing.FrameEditingView;
import com.velraria.collage.view.screen.frame_editing.FrameEditingViewImpl;
import com.velraria.collage.view.screen.home.HomeView;
import com.velraria.collage.view.screen.home.HomeViewImpl;
import com.velraria.collage.view.screen.my_work.MyWorkItemView;
import com.velraria.collage.view.screen.my_work.MyWorkItemViewImpl;
import com.velraria.collage.view.screen.my_work.MyWorkView;
import com.velraria.collage.view.screen.my_work.MyWorkViewImpl;
import com.velraria.collage.view.screen.share.ShareView;
import com.velraria.collage.view.screen.share.ShareViewImpl;
import com.velraria.collage.view.screen.text_editing.TextEditingView;
import com.velraria.collage.view.screen.text_editing.TextEditingViewImpl;

public class ViewMvcFactory {

    /**
     * Shared by every view this factory makes; it is built from the Activity in
     * ControllerCompositionRoot.
     */
    private LayoutInflater mLayoutInflater;

    public ViewMvcFactory(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    /**
     * Simple screens and items take only the inflater and a parent, with no adapters.
     */
    public ShareView getShareView(ViewGroup parent) {
        return new ShareViewImpl(mLayoutInflater, parent);
    }

    public HomeView getHomeView(ViewGroup parent) {
        return new HomeViewImpl(mLayoutInflater, parent);
    }

    public MyWorkItemView getMyWorkItemView(ViewGroup parent) {
        return new MyWorkItemViewImpl(mLayoutInflater, parent);
    }

    /**
     * Screen views get this factory passed back in so that their adapters can create item views
     * through it; the caller supplies the AdapterFactory.
     */
    public MyWorkView getMyWorkView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new MyWorkViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    /**
     * The caller's RecyclerView.LayoutManager is passed to the item view unchanged.
     */
    public FrameItemView getFrameItemView(ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        return new FrameItemViewImpl(mLayoutInflater, parent, layoutManager);
    }
    /**
     * The second frame item variant is returned as FrameItemView2 and takes its layout manager in
     * the same way.
     */
    public FrameItemView2 getFrameItemView2(ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        return new FrameItemViewImpl2(mLayoutInflater, parent, layoutManager);
    }

    /**
     * Same pattern as the my-works screen: inflater, parent, the caller's AdapterFactory and this
     * factory.
     */
    public BrowseFrameView getBrowseFrameView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new BrowseFrameViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    public StickerItemView getStickerItemView(ViewGroup parent) {
        return new StickerItemViewImpl(mLayoutInflater, parent);
    }

    public BrowseStickerView getBrowseStickerView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new BrowseStickerViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    public FrameEditingView getFrameEditingView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new FrameEditingViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    public TextEditingView getTextEditingView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new TextEditingViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    /**
     * Font and sticker items take only a parent and no layout manager.
     */
    public FontItemView getFontItemView(ViewGroup parent) {
        return new FontItemViewImpl(mLayoutInflater, parent);
    }

    /**
     * Filter items are returned as FrameItemView, so code that holds frame items can hold these
     * too; only the implementation class differs.
     */
    public FrameItemView getFilterItemView(ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        return new FilterItemViewImpl(mLayoutInflater, parent, layoutManager);
    }
    /**
     * Same pairing for the second variant: a filter implementation returned as FrameItemView2.
     */
    public FrameItemView2 getFilterItemView2(ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        return new FilterItemViewImpl2(mLayoutInflater, parent, layoutManager);
    }
}
