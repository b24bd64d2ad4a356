/*
 * Lists saved work paths, one MyWorkItemView per string path, and passes the path of a clicked
 * item on to the Listener. setMyWorks replaces the list and rebinds all rows; each created item
 * view is wired to this adapter, whose onWorkItemClicked forwards to mListener when one was given.
 */
package com.velraria.collage.photoframe.adapter.myworks;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.photoframe.common.ViewMvcFactory;
import com.velraria.collage.view.screen.my_work.MyWorkItemView;

import java.util.List;

public class MyWorksAdapterImpl extends MyWorksAdapter implements MyWorkItemView.Listener{

    public interface Listener{
        void onWorkItemClicked(String workPath);
    }

    /**
     * Stored as given and null until setMyWorks is called; getCount returns zero while it is null.
     */
    private List<String> mWorkPaths;
    private ViewMvcFactory mViewMvcFactory;
    private Listener mListener;

    public MyWorksAdapterImpl(Context context, boolean showLoadMoreProgress, Listener listener, ViewMvcFactory viewMvcFactory) {
        super(context, showLoadMoreProgress);
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setMyWorks(List<String> workPaths) {
        this.mWorkPaths = workPaths;
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        // One layout is used for every path.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        MyWorkItemView myWorkItemView = mViewMvcFactory.getMyWorkItemView(parent);
        // Registering the adapter routes each item's click back through onWorkItemClicked.
        myWorkItemView.registerListener(this);
        return new ViewHolder(myWorkItemView);
    }

    @Override
    public void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).mMyWorkItemView.bindImage(mWorkPaths.get(position));
    }

    @Override
    public int getCount() {
        return mWorkPaths == null ? 0 : mWorkPaths.size();
    }

    @Override
    public void onWorkItemClicked(String workPath) {
        // With no listener the click is dropped.
        if (mListener != null) {
            mListener.onWorkItemClicked(workPath);
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder{
        public final MyWorkItemView mMyWorkItemView;

        public ViewHolder(MyWorkItemView myWorkItemView){
            super(myWorkItemView.getRootView());
            mMyWorkItemView = myWorkItemView;
        }

    }
}
