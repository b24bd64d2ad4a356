/*
 * Dialog for writing or editing a text sticker. show() without an entity opens it empty, and
 * show() with a TextEntity puts that entity in the arguments so the view starts from it. The host
 * must be a FrameEditingActivity for the view to be built, and it must implement Listener or
 * attaching fails. When the view reports it is done, the dialog closes and then hands the rendered
 * bitmap, the entity and the edit flag to the host; cancelling only closes it.
 */
package com.velraria.collage.photoframe.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velraria.collage.photoframe.activity.FrameEditingActivity;
import com.velraria.collage.sticker.TextEntity;
import com.velraria.collage.view.screen.text_editing.TextEditingView;

public class TextEditingFragment extends DialogFragment implements TextEditingView.Listener {

    public interface Listener {
        void onAddTextBitmap(Bitmap bitmap, TextEntity newData, boolean isEdited);
    }

    /**
     * Used both as the fragment tag and as the arguments key for the entity.
     */
    private static final String TAG = "com.velraria.collage.photoframe.fragment.TextEditingFragment";

    private Listener mListener;

    private TextEditingView mTextEditingView;

    public static void show(FragmentManager supportFragmentManager) {
        TextEditingFragment textEditingFragment = new TextEditingFragment();
        textEditingFragment.show(supportFragmentManager, TAG);
    }

    /**
     * Arguments are set only here, which is how onCreateView tells an edit from a new text.
     */
    public static void show(FragmentManager supportFragmentManager, TextEntity data) {
        TextEditingFragment textEditingFragment = new TextEditingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG, data);
        textEditingFragment.setArguments(bundle);
        textEditingFragment.show(supportFragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Unlike the sticker sheet, a host without the Listener interface is an error: the
            // cast failure is thrown again with the host's class name.
            mListener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(String.format(
                    "%s class should implement %s class's listener interface",
                    getActivity().getClass().getSimpleName(),
                    TAG
            ));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Casts the host to FrameEditingActivity to reach its composition root, so any other host
        // throws ClassCastException here.
        mTextEditingView = ((FrameEditingActivity) getActivity()).getControllerCompositionRoot()
                .getViewMvcFactory()
                .getTextEditingView(
                        container,
                        ((FrameEditingActivity) getActivity()).getControllerCompositionRoot().getAdapterFactory()
                );
        mTextEditingView.registerListener(this);

        if (getArguments() != null) {
            // The entity stored by the two-argument show() fills in the view's starting values.
            mTextEditingView.bindView((TextEntity) getArguments().getParcelable(TAG));
        }

        return mTextEditingView.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView never created the view.
        if (mTextEditingView != null) mTextEditingView.unregisterListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            // Width is seven eighths of the screen, for example 1080 - 1080 / 8 = 1080 - 135 = 945
            // px, and height wraps the content; this is done in onStart because the dialog's
            // window exists by then.
            int width = getScreenWidth() - (getScreenWidth() / 8);
            int height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setLayout(width, height);
        }
    }

    public static int getScreenWidth() {
        // Uses the system Resources, so this is the device display's width rather than the
        // activity window's.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a result arriving after detaching is not passed to the old host.
        mListener = null;
    }

    @Override
    public void onCancelDialog() {
        dismiss();
    }

    @Override
    public void onDismissDialog(Bitmap bitmap, TextEntity textEntity, boolean isEdited) {
        // Dismisses before notifying the host; if no listener is attached, the bitmap and entity
        // are dropped.
        dismiss();
        if (mListener != null) mListener.onAddTextBitmap(bitmap, textEntity, isEdited);
    }

}
