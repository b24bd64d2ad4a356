package com.velraria.collage.view.common;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of every view implementation: holds the root view and the listeners, in the order they
 * registered.
 */
public abstract class ObservableBaseViewMvc<ListenerType> implements ObservableViewMvc<ListenerType> {

    private final Set<ListenerType> mListeners = new LinkedHashSet<>();

    private View mRootView;

    @Override
    public View getRootView() {
        return mRootView;
    }

    protected void setRootView(View rootView) {
        mRootView = rootView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) getRootView().findViewById(id);
    }

    protected Context getContext() {
        return getRootView().getContext();
    }

    @Override
    public final void registerListener(ListenerType listener) {
        mListeners.add(listener);
    }

    @Override
    public final void unregisterListener(ListenerType listener) {
        mListeners.remove(listener);
    }

    /**
     * A copy, so a listener may unregister while the others are being told.
     */
    protected List<ListenerType> getListeners() {
        return new ArrayList<>(mListeners);
    }
}
