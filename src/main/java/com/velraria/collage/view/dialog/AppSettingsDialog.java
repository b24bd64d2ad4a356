package com.velraria.collage.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.velraria.collage.R;
import com.velraria.collage.view.common.DialogViewMvc;

/**
 * Shown when the camera permission is refused for good: offers to open the app's settings.
 */
public class AppSettingsDialog extends DialogViewMvc {

    public interface Listener {
        void onOpenSettingsClicked();
    }

    private final Listener mListener;

    public AppSettingsDialog(Context context, Listener listener) {
        super(context, R.string.camera_permission_question, R.string.open_settings);
        mListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mListener.onOpenSettingsClicked();
    }
}
