/*
 * Drives the frame editor's sticker layers with simulated clicks and touches: mFront is the
 * sticker view over the frame and mBack the one behind it, and both are looked up again after
 * openEditor for each test. Stickers come from the picker sheet, from onStickerItemClicked or from
 * addPhoto. Each gesture starts from positions read back off the sticker, so it lands where the
 * sticker really is. The mapped corner array is read as four x,y pairs: left-top, right-top,
 * left-bottom and right-bottom, which are where the delete, flip, check and zoom icons are tapped.
 */
package com.velraria.collage.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velraria.collage.AppTest;
import com.velraria.collage.R;
import com.velraria.collage.sticker.BitmapSticker;
import com.velraria.collage.sticker.DrawableSticker;
import com.velraria.collage.sticker.Sticker;
import com.velraria.collage.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;

public class StickerEditingTest extends AppTest {

    private FrameEditingActivity mActivity;
    private StickerView mFront;
    private StickerView mBack;

    @Before
    public void setUp() throws Exception {
        mActivity = openEditor();
        mFront = mActivity.findViewById(R.id.sticker_view);
        mBack = mActivity.findViewById(R.id.backView);
    }

    /**
     * Returns the sticker's center after its matrix is applied, as an x,y pair in the view's
     * coordinates, which are the coordinates the touch and tap calls take.
     */
    private float[] center(Sticker sticker) {
        return sticker.getMappedCenter();
    }

    @Test
    public void stickerSheetListsTheStickersAndAddsTheChosenOne() throws Exception {
        mActivity.findViewById(R.id.btnPickSticker).performClick();
        settle();
        // The sheet is taken as the first fragment, so no other fragment may be attached when the
        // button is clicked.
        DialogFragment sheet = (DialogFragment) mActivity.getSupportFragmentManager().getFragments().get(0);
        View bottomSheet = sheet.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(bottomSheet).getState());
        RecyclerView list = bottomSheet.findViewById(R.id.listStickers);
        // Six stickers at three to a row make two full rows.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // A square sticker keeps its shape in the sheet.
        ImageView preview = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.preview);
        // The preview bitmap may arrive after settle, so the test polls with waitFor before it
        // reads the drawable.
        assertTrue(waitFor(() -> preview.getDrawable() instanceof BitmapDrawable));
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(shown.getWidth(), shown.getHeight());

        // Choosing the third item must dismiss the sheet and add a drawable-backed sticker rather
        // than a bitmap one.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertFalse(sheet.isAdded());
        assertEquals(1, stickers(mFront).size());
        assertTrue(stickers(mFront).get(0) instanceof DrawableSticker);
        assertFalse(stickers(mFront).get(0) instanceof BitmapSticker);
    }

    @Test
    public void touchSelectsAndDragsAndTheIconsZoomFlipAndDelete() throws Exception {
        mActivity.onStickerItemClicked(R.drawable.sticker_1, 0);
        mActivity.onStickerItemClicked(R.drawable.sticker_2, 1);
        Sticker first = stickers(mFront).get(0);
        Sticker second = stickers(mFront).get(1);
        float[] start = center(second);

        // Both stand centered, the second on top: a drag takes the top one, then the one beneath is free.
        touch(mFront, MotionEvent.ACTION_DOWN, start[0], start[1]);
        touch(mFront, MotionEvent.ACTION_MOVE, start[0] + 100, start[1] + 50);
        touch(mFront, MotionEvent.ACTION_UP, start[0] + 100, start[1] + 50);
        assertEquals(start[0] + 100, center(second)[0], 0.5);
        assertEquals(start[1] + 50, center(second)[1], 0.5);
        // The second sticker has moved away by (100, 50), so a tap 250 px up and left of the old
        // center is expected to hit only the first sticker, which is still centered.
        tap(mFront, start[0] - 250, start[1] - 250);
        assertSame(first, mFront.getCurrentSticker());

        // zoom icon (right-bottom): dragged to twice the distance, a quarter turn further round
        float width = first.getMappedBounds().width();
        float[] corners = first.getMappedCorners();
        float[] mid = center(first);
        touch(mFront, MotionEvent.ACTION_DOWN, corners[6], corners[7]);
        // The target is the corner's offset from the center, (dx, dy), turned to (-dy, dx) and
        // doubled. That is a quarter turn in screen coordinates at twice the reach, so the sticker
        // should scale by 2 and rotate by 90 degrees.
        touch(mFront, MotionEvent.ACTION_MOVE, mid[0] - 2 * (corners[7] - mid[1]), mid[1] + 2 * (corners[6] - mid[0]));
        touch(mFront, MotionEvent.ACTION_UP, mid[0], mid[1]);
        corners = first.getMappedCorners();
        // Checks that the top edge doubles. For a square sticker of width 100, the left-top offset
        // (-50, -50) scales to (-100, -100) and turns to (100, -100), which the next two asserts
        // check. This holds only if width equals height.
        assertEquals(2 * width, Math.hypot(corners[2] - corners[0], corners[3] - corners[1]), 1);
        assertEquals(mid[0] + width, corners[0], 1);
        assertEquals(mid[1] - width, corners[1], 1);

        // flip icon (right-top): the left edge and the right edge change places
        tap(mFront, corners[2], corners[3]);
        float[] flipped = first.getMappedCorners();
        assertEquals(corners[2], flipped[0], 1);
        assertEquals(corners[0], flipped[2], 1);

        // delete icon (left-top)
        tap(mFront, flipped[0], flipped[1]);
        assertEquals(1, stickers(mFront).size());
        assertSame(second, stickers(mFront).get(0));
    }

    @Test
    public void photosGoBehindTheFrameAndComeBack() throws Exception {
        addPhoto(mActivity, Color.RED);
        Sticker photo = stickers(mFront).get(0);
        float[] mid = center(photo);

        // A plain tap on the photo, off its icons, moves it from the front layer to the back layer
        // and leaves its matrix unchanged.
        tap(mFront, mid[0], mid[1]);
        assertEquals(0, stickers(mFront).size());
        assertEquals(1, stickers(mBack).size());
        assertEquals(photo.getMatrix(), stickers(mBack).get(0).getMatrix());

        // A touch through the frame brings it to the front, selected.
        touch(mFront, MotionEvent.ACTION_DOWN, mid[0], mid[1]);
        assertEquals(0, stickers(mBack).size());
        assertEquals(1, stickers(mFront).size());
        assertSame(stickers(mFront).get(0), mFront.getCurrentSticker());
        assertEquals(photo.getDrawableUri(), mFront.getCurrentSticker().getDrawableUri());

        // The check icon (left-bottom) sends it back.
        float[] corners = mFront.getCurrentSticker().getMappedCorners();
        tap(mFront, corners[4], corners[5]);
        assertEquals(0, stickers(mFront).size());
        assertEquals(1, stickers(mBack).size());
    }

    @Test
    public void frontLayerKeepsStickersInsideAndALockedLayerIgnoresTouches() throws Exception {
        mActivity.onStickerItemClicked(R.drawable.sticker_1, 0);
        Sticker sticker = stickers(mFront).get(0);
        float[] mid = center(sticker);
        touch(mFront, MotionEvent.ACTION_DOWN, mid[0], mid[1]);
        // The drag goes far past the bottom-left corner and must be clamped, so the sticker's
        // bounds end flush with the view's left and bottom edges.
        touch(mFront, MotionEvent.ACTION_MOVE, mid[0] - 5000, mid[1] + 5000);
        touch(mFront, MotionEvent.ACTION_UP, mid[0] - 5000, mid[1] + 5000);
        RectF bounds = sticker.getMappedBounds();
        assertEquals(0, bounds.left, 0.5);
        assertEquals(mFront.getHeight(), bounds.bottom, 0.5);

        // Once the view is locked, the same press and drag must leave the sticker where it was.
        mFront.setLocked(true);
        mid = center(sticker);
        touch(mFront, MotionEvent.ACTION_DOWN, mid[0], mid[1]);
        touch(mFront, MotionEvent.ACTION_MOVE, mid[0] + 100, mid[1]);
        assertEquals(mid[0], center(sticker)[0], 0.5);
    }
}
