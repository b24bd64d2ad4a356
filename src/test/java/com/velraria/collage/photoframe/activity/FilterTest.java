/*
 * Exercises the editor's filter strip. openEditor starts FrameEditingActivity, addPhoto places a
 * coloured photo as the current sticker, and the filter button reveals a three-item RecyclerView.
 * Tapping a filter swaps the current sticker for a new BitmapSticker that keeps the old matrix and
 * source URI; without a selected photo the button only shows a toast. The pixel test samples the
 * replacement sticker's bitmap to check each filter's colour arithmetic.
 */
package com.velraria.collage.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.AppTest;
import com.velraria.collage.R;
import com.velraria.collage.sticker.BitmapSticker;
import com.velraria.collage.sticker.Sticker;
import com.velraria.collage.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FilterTest extends AppTest {

    private FrameEditingActivity mActivity;
    private StickerView mFront;
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        mActivity = openEditor();
        mFront = mActivity.findViewById(R.id.sticker_view);
        mList = mActivity.findViewById(R.id.listFrame);
    }

    /**
     * settle() runs first so the list has laid out and bound the requested row before its view
     * holder is looked up.
     */
    private View filter(int position) {
        settle();
        return mList.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Samples pixel (10, 10), so the current sticker must be drawn from a BitmapDrawable at least
     * 11 pixels wide and high.
     */
    private int photoColor() {
        return ((BitmapDrawable) mFront.getCurrentSticker().getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void filterListShowsTheSelectedPhotoFilteredAndReplacesItInPlace() throws Exception {
        Uri uri = addPhoto(mActivity, Color.rgb(200, 100, 50));
        settle();
        // Adding a photo alone leaves the filter list hidden; only the filter button shows it.
        assertEquals(View.GONE, mList.getVisibility());
        Sticker photo = mFront.getCurrentSticker();

        mActivity.findViewById(R.id.btnFilter).performClick();
        assertEquals(View.VISIBLE, mList.getVisibility());
        assertEquals(3, mList.getAdapter().getItemCount());
        String[] names = {"Grey", "Sepia", "Invert"};
        for (int i = 0; i < 3; i++) {
            View item = filter(i);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.labelFilterName)).getText().toString());
            ImageView preview = item.findViewById(R.id.preview);
            assertTrue(waitFor(() -> preview.getDrawable() != null));
        }

        filter(2).performClick();
        Sticker filtered = mFront.getCurrentSticker();
        // The filter replaces the sticker rather than changing it: a new object, yet the count
        // stays at 1 and position and source URI carry over.
        assertNotSame(photo, filtered);
        assertTrue(filtered instanceof BitmapSticker);
        assertEquals(1, stickers(mFront).size());
        assertEquals(photo.getMatrix(), filtered.getMatrix());
        assertEquals(uri, filtered.getDrawableUri());
    }

    @Test
    public void filterWithoutASelectedPhotoAsksForOne() {
        mActivity.findViewById(R.id.btnFilter).performClick();
        settle();
        assertEquals("Select a photo first", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, mList.getVisibility());
    }

    @Test
    public void filtersChangeEachPixelByTheirColourRule() throws Exception {
        addPhoto(mActivity, Color.rgb(200, 100, 50));
        mActivity.findViewById(R.id.btnFilter).performClick();
        // Expected RGB for input (200, 100, 50). Grey is 0.2126*200 + 0.7152*100 + 0.0722*50 ≈ 118
        // on every channel. Sepia red is 0.393*200 + 0.769*100 + 0.189*50 ≈ 165, and the sepia
        // green and blue rows give 147 and 114. Invert is 255 minus each channel: 55, 155, 205.
        int[][] expected = {{118, 118, 118}, {165, 147, 114}, {55, 155, 205}};
        for (int i = 0; i < 3; i++) {
            filter(i).performClick();
            int color = photoColor();
            // A tolerance of 2 per channel absorbs rounding in the filter's arithmetic.
            assertEquals(expected[i][0], Color.red(color), 2);
            assertEquals(expected[i][1], Color.green(color), 2);
            assertEquals(expected[i][2], Color.blue(color), 2);
        }
    }
}
