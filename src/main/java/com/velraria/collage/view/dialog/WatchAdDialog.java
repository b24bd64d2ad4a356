/*
 * Offers to watch an ad, with one watch button plus the base class's cancel, which only closes the
 * dialog. Since only that button is wired to onClick, every call means the user agreed.
 */
package com.velraria.collage.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.velraria.collage.R;
import com.velraria.collage.view.common.DialogViewMvc;

/**
 * Offers to watch a rewarded ad to use a locked frame.
 */
public class WatchAdDialog extends DialogViewMvc {

    public interface Listener {
        void onWatchAdClicked();
    }

    private final Listener mListener;

    public WatchAdDialog(Context context, Listener listener) {
        super(context, R.string.watch_ad_question, R.string.watch_ad);
        mListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mListener.onWatchAdClicked();
    }
}
