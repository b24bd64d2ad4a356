/*
 * Defines the share screen contract: binding a saved image with an optional delete action, toolbar
 * access, a destroy hook for releasing resources, and string constants made of Android package
 * names plus ALL, a value that matches no package name.
 */
package com.velraria.collage.view.screen.share;

import androidx.appcompat.widget.Toolbar;

import com.velraria.collage.view.common.ObservableViewMvc;

public interface ShareView extends ObservableViewMvc<ShareView.Listener> {
    public static final String ALL = "all";
    public static final String WHATS_APP = "com.whatsapp";
    public static final String FB = "com.facebook.katana";
    public static final String INSTA = "com.instagram.android";

    interface Listener {
        /**
         * Receives the file path of the image to delete.
         */
        void onImageDeleteMenuClicked(String imagePath);
        /**
         * Receives a file URI string built from the bound path.
         */
        void onImageShare(String uriString);
    }

    void bindImage(String imagePath, boolean showDeleteButton);

    Toolbar getToolbar();

    void onDestroy();

}
