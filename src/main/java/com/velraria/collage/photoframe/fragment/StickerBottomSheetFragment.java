/*
 * Bottom-sheet dialog that shows stickers and reports the one the user taps. It builds its view
 * through the FrameEditingActivity's composition root, so it must be hosted by that activity. The
 * sticker resource ids come from the arguments set by getInstance, or from the R.array.stickers
 * resource when none were passed. A tap goes to the hosting context if it implements Listener, and
 * then the sheet closes; once laid out, the sheet is set to fully expanded.
 */
package com.velraria.collage.photoframe.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velraria.collage.R;
import com.velraria.collage.photoframe.activity.FrameEditingActivity;
import com.velraria.collage.view.screen.browse_sticker.BrowseStickerView;

public class StickerBottomSheetFragment extends BottomSheetDialogFragment implements BrowseStickerView.Listener {
    Listener mListener;
    BrowseStickerView mBrowseStickerView;
    /**
     * Resource ids bound to the view; filled in onCreateView from the arguments or the resource
     * array.
     */
    int[] mStickers;

    public interface Listener {
        void onStickerItemClicked(int resId, int position);
    }


    @Override
    public void onStickerItemClicked(int resId, int position) {
        // The sheet is dismissed even when no listener is attached, and in that case the tap goes
        // nowhere.
        if (mListener != null) mListener.onStickerItemClicked(resId, position);
        dismiss();
    }

    public static StickerBottomSheetFragment getInstance(int[] stickers) {
        StickerBottomSheetFragment stickerBottomSheet = new StickerBottomSheetFragment();

        Bundle bundle = new Bundle();
        // Kept in the arguments bundle so it comes back if the fragment is recreated; a null array
        // is allowed and leads to the resource-array fallback.
        bundle.putIntArray("_key_stickers_", stickers);
        stickerBottomSheet.setArguments(bundle);

        return stickerBottomSheet;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host without the Listener interface is accepted: the cast failure is only logged,
            // and taps then just dismiss the sheet.
            mListener = (Listener) context;
        } catch (ClassCastException e) {
            Log.d("sd", "sd");
        }
    }
    /**
     * Copies each entry of the stickers typed array as a resource id, with 0 for an entry that is
     * not a resource, and then recycles the TypedArray.
     */
    private int[] getStickers() {
        TypedArray typedArray = getContext().getResources().obtainTypedArray(R.array.stickers);
        int length = typedArray.length();
        int[] resId = new int[length];
        for (int i = 0; i < length; ++i)
            resId[i] = typedArray.getResourceId(i, 0);
        typedArray.recycle();
        return resId;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Casts the host to FrameEditingActivity, so showing this sheet from any other activity
        // throws ClassCastException here.
        mBrowseStickerView = ((FrameEditingActivity) getActivity()).getControllerCompositionRoot()
                .getViewMvcFactory()
                .getBrowseStickerView(
                        container,
                        ((FrameEditingActivity) getActivity()).getControllerCompositionRoot().getAdapterFactory()
                );
        mStickers = getArguments() == null ? null : getArguments().getIntArray("_key_stickers_");
        if (mStickers == null) mStickers = getStickers();
        Log.e("aaaaaaa",mStickers.length+"aaaaa");
        // The stickers are bound before the listener is registered; clicks reach
        // onStickerItemClicked only after registration.
        mBrowseStickerView.bindStickers(mStickers);
        mBrowseStickerView.registerListener(this);

        return mBrowseStickerView.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every global layout of the view and sets the sheet to expanded each time, so it
        // stays fully open instead of at its peek height.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

                        // design_bottom_sheet is the Material library's container for the sheet
                        // content, and its BottomSheetBehavior controls the expanded state.
                        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

                        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);


                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before dropping the view; mStickers is kept and refilled in the next
        // onCreateView.
        mBrowseStickerView.unregisterListener(this);
        mBrowseStickerView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps after detaching cannot reach the old host.
        mListener = null;
    }
}
