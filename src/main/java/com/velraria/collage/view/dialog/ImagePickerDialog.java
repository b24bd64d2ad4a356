/*
 * Offers the camera as the positive button and the gallery as the neutral one. Cancel has no click
 * listener, so onClick sees only those two buttons.
 */
package com.velraria.collage.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.velraria.collage.R;
import com.velraria.collage.view.common.DialogViewMvc;

/**
 * Asks where a photo comes from: the camera or the gallery.
 */
public class ImagePickerDialog extends DialogViewMvc {

    public interface Listener {
        void onCameraSelected();

        void onGallerySelected();
    }

    private final Listener mListener;

    public ImagePickerDialog(Context context, Listener listener) {
        super(context, R.string.pick_image_question, R.string.camera, R.string.gallery);
        mListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button other than positive can only be the neutral one here, so it is taken as the
        // gallery.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            mListener.onCameraSelected();
        } else {
            mListener.onGallerySelected();
        }
    }
}
