package com.velraria.collage.view.common;

import android.view.View;

/**
 * A view of a screen or list item that reports the user's actions to its registered listeners.
 */
public interface ObservableViewMvc<ListenerType> {

    View getRootView();

    void registerListener(ListenerType listener);

    void unregisterListener(ListenerType listener);
}
