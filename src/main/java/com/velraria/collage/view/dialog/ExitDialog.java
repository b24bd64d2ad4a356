/*
 * Asks whether to leave, offering an exit button plus the base class's cancel, which only closes
 * the dialog. Only the exit button reaches onClick, so every call means the user confirmed.
 */
package com.velraria.collage.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.velraria.collage.R;
import com.velraria.collage.view.common.DialogViewMvc;

/**
 * Asks whether to leave the app.
 */
public class ExitDialog extends DialogViewMvc {

    public interface Listener {
        void onExitConfirmed();
    }

    private final Listener mListener;

    public ExitDialog(Context context, Listener listener) {
        super(context, R.string.exit_question, R.string.exit);
        mListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mListener.onExitConfirmed();
    }
}
