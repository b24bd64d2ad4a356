/*
 * Keeps one Activity and a LayoutInflater made from it, and hands out new view, adapter and dialog
 * factories on every call. The view factory gets the inflater and the other two get the Activity
 * as their Context.
 */
package com.velraria.collage.photoframe.common;

import android.app.Activity;
import android.view.LayoutInflater;

public class ControllerCompositionRoot {

    private LayoutInflater mLayoutInflater;
    private Activity mActivity;

    public ControllerCompositionRoot(Activity activity) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    public ViewMvcFactory getViewMvcFactory() {
        return new ViewMvcFactory(mLayoutInflater);
    }

    public AdapterFactory getAdapterFactory() {
        return new AdapterFactory(mActivity);
    }

    public DialogFactory getDialogFactory() {
        return new DialogFactory(mActivity);
    }
}
