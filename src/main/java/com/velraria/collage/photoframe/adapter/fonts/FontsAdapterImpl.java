/*
 * Shows each integer font id as a FontItemView row and passes the id a row reports back on to the
 * Listener. setFonts stores the list and triggers a full rebind; the base adapter then calls
 * getCount, getViewHolder and doBindViewHolder, and each created view reports selections to this
 * adapter through onFontIdSelected.
 */
package com.velraria.collage.photoframe.adapter.fonts;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.photoframe.common.ViewMvcFactory;
import com.velraria.collage.view.screen.font.FontItemView;

import java.util.List;

public class FontsAdapterImpl extends FontsAdapter implements FontItemView.Listener{

    public interface Listener{
        void onFontIdSelected(int fontId);
    }

    /**
     * Null until setFonts is called; until then getCount reports zero rows.
     */
    private List<Integer> mFontList;
    private ViewMvcFactory mViewMvcFactory;


    public FontsAdapterImpl(Context context, ViewMvcFactory viewMvcFactory, FontsAdapterImpl.Listener listener){
        // Passes false for showLoadMoreProgress.
        super(context, false);
        mViewMvcFactory = viewMvcFactory;
        mListener = listener;
    }

    private Listener mListener;

    @Override
    public void setFonts(List<Integer> fontList) {
        this.mFontList = fontList;
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        FontItemView fontItemView = mViewMvcFactory.getFontItemView(parent);
        // The adapter itself is the row listener, so a selection reaches onFontIdSelected before
        // going on to mListener.
        fontItemView.registerListener(this);
        return new ViewHolder(fontItemView);
    }

    @Override
    public void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).mFontItemView.bind(mFontList.get(position));
    }

    @Override
    public int getCount() {
        return mFontList == null ? 0 : mFontList.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{
        public final FontItemView mFontItemView;

        public ViewHolder(FontItemView fontItemView){
            super(fontItemView.getRootView());
            mFontItemView = fontItemView;
        }

    }

    @Override
    public void onFontIdSelected(int id) {
        if (mListener != null)
            mListener.onFontIdSelected(id);
    }
}
