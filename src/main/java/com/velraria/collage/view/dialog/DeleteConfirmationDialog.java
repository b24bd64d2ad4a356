/*
 * Asks whether to delete, offering a delete button plus the base class's cancel, which only closes
 * the dialog. Only the delete button is wired to onClick, so any call to it means the user
 * confirmed.
 */
package com.velraria.collage.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.velraria.collage.R;
import com.velraria.collage.view.common.DialogViewMvc;

/**
 * Asks whether to delete a saved picture.
 */
public class DeleteConfirmationDialog extends DialogViewMvc {

    public interface Listener {
        void onDeleteConfirmed();
    }

    private final Listener mListener;

    public DeleteConfirmationDialog(Context context, Listener listener) {
        super(context, R.string.delete_question, R.string.delete);
        mListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mListener.onDeleteConfirmed();
    }
}
