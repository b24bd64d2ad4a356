package com.velraria.collage.photoframe.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.photoframe.adapter.frames.BaseEditingFrameAdapter;
import com.velraria.collage.photoframe.common.ViewMvcFactory;
import com.velraria.collage.view.screen.browse_frame.FrameItemView2;

import java.util.List;

/**
 * The editing screen's list of frames and filters: the counterpart of BrowseFrameAdapterImpl with
 * the "2" item views.
 */
public class EditingFrameAdapter extends BaseEditingFrameAdapter implements FrameItemView2.Listener {

    public interface Listener {
        void onFrameItemClicked(Frame frame, int position);
    }

    private List<Frame> mFrames;
    private Listener mListener;
    private ViewMvcFactory mViewMvcFactory;
    Uri mUri;

    public EditingFrameAdapter(Context context, boolean showLoadMoreProgress, Listener listener, ViewMvcFactory viewMvcFactory) {
        super(context, showLoadMoreProgress);
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void onFrameItemClicked(Frame frame, int position) {
        if (mListener != null)
            mListener.onFrameItemClicked(frame, position);
    }

    @Override
    public void setFrames(List<Frame> frames) {
        mFrames = frames;
        notifyDataSetChanged();
    }

    public void setUri(Uri uri) {
        this.mUri = uri;
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        return mFrames.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        FrameItemView2 frameItemView;
        if (viewType == Frame.TYPE_FRAME) {
            frameItemView = mViewMvcFactory.getFrameItemView2(parent, getLayoutManager());
        } else {
            frameItemView = mViewMvcFactory.getFilterItemView2(parent, getLayoutManager());
        }
        frameItemView.registerListener(this);
        return new ViewHolder(frameItemView);
    }

    @Override
    public void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).mFrameItemView.bindFrameItem(mFrames.get(position), position);
    }

    @Override
    public int getCount() {
        return mFrames == null ? 0 : mFrames.size();
    }

    @Override
    public boolean isPremiumItem(int position) {
        return false;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public final FrameItemView2 mFrameItemView;

        public ViewHolder(FrameItemView2 frameItemView) {
            super(frameItemView.getRootView());
            mFrameItemView = frameItemView;
        }
    }
}
