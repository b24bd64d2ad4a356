/*
 * Creates the app's dialogs, each a new DialogViewMvc bound to the stored Context and to the
 * caller's listener. Callers such as the watch-ad prompt call show() on the object they get back.
 */
package com.velraria.collage.photoframe.common;

import android.content.Context;

import com.velraria.collage.view.common.DialogViewMvc;
import com.velraria.collage.view.dialog.AppSettingsDialog;
import com.velraria.collage.view.dialog.DeleteConfirmationDialog;
import com.velraria.collage.view.dialog.ExitDialog;
import com.velraria.collage.view.dialog.ImagePickerDialog;
import com.velraria.collage.view.dialog.WatchAdDialog;

public class DialogFactory {

    /**
     * ControllerCompositionRoot supplies its Activity here, so every dialog belongs to that screen
     * and lives no longer than the caller keeps it.
     */
    private Context mContext;

    public DialogFactory(Context context) {
        mContext = context;
    }

    public DialogViewMvc getImagePickerDialog(ImagePickerDialog.Listener listener) {
        return new ImagePickerDialog(mContext, listener);
    }

    public DialogViewMvc getWatchAdDialog(WatchAdDialog.Listener listener) {
        return new WatchAdDialog(mContext, listener);
    }

    public DialogViewMvc getExitDialog(ExitDialog.Listener listener) {
        return new ExitDialog(mContext, listener);
    }

    public DialogViewMvc getDeleteConfirmationDialog(DeleteConfirmationDialog.Listener listener) {
        return new DeleteConfirmationDialog(mContext, listener);
    }

    public DialogViewMvc getAppSettingsDialog(AppSettingsDialog.Listener listener) {
        return new AppSettingsDialog(mContext, listener);
    }
}
