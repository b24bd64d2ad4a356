/*
 * Defines the saved-works screen contract: three mutually exclusive display states (list, empty,
 * loading), toolbar access, and a tap callback carrying an image path.
 */
package com.velraria.collage.view.screen.my_work;

import androidx.appcompat.widget.Toolbar;

import com.velraria.collage.view.common.ObservableViewMvc;

import java.util.List;

public interface MyWorkView extends ObservableViewMvc<MyWorkView.Listener> {

    Toolbar getToolbar();

    void bindMyWorks(List<String> paths);

    void bindEmptyItem();

    void showProgressBar();

    public interface Listener {
        void onWorkItemClicked(String imagePath);

    }
}
