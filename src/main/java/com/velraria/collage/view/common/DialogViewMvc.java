package com.velraria.collage.view.common;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.velraria.collage.R;

/**
 * A dialog of the app: its question, one or two buttons that answer it (positive, then neutral),
 * reported to onClick, and a cancel button that only closes it.
 */
public abstract class DialogViewMvc implements DialogInterface.OnClickListener {

    private final AlertDialog.Builder mBuilder;

    protected DialogViewMvc(Context context, int question, int... choices) {
        mBuilder = new AlertDialog.Builder(context)
                .setMessage(question)
                .setPositiveButton(choices[0], this)
                .setNegativeButton(R.string.cancel, null);
        if (choices.length > 1) {
            mBuilder.setNeutralButton(choices[1], this);
        }
    }

    public void show() {
        mBuilder.show();
    }
}
