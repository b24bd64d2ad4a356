/*
 * Tests the editor's text tool. Both the add-text button and a tap on a text sticker open a
 * dialog, which the test fills through editor and closes through press, and then it inspects the
 * TextDrawableSticker left in the front sticker view. editor works on the dialog of the newest
 * fragment, so calling it again on an open dialog changes that dialog's fields. press settles
 * after its click, so the next lookup sees the result.
 */
package com.velraria.collage.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.AppTest;
import com.velraria.collage.R;
import com.velraria.collage.sticker.Sticker;
import com.velraria.collage.sticker.StickerView;
import com.velraria.collage.sticker.TextDrawableSticker;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class TextEditingTest extends AppTest {

    private FrameEditingActivity mActivity;
    private StickerView mFront;

    @Before
    public void setUp() throws Exception {
        mActivity = openEditor();
        mFront = mActivity.findViewById(R.id.sticker_view);
    }

    /**
     * The editor's dialog, open: types the text unless it is null, picks the font at fontPosition
     * unless it is -1.
     */
    private Dialog editor(String text, int fontPosition) {
        // Settling first lets a dialog opened by the previous click attach before the fragment
        // list is read.
        settle();
        List<?> fragments = mActivity.getSupportFragmentManager().getFragments();
        // The last fragment in the list is taken as the topmost dialog.
        Dialog dialog = ((DialogFragment) fragments.get(fragments.size() - 1)).getDialog();
        if (text != null) ((EditText) dialog.findViewById(R.id.inputText)).setText(text);
        if (fontPosition >= 0) {
            RecyclerView fonts = dialog.findViewById(R.id.listFonts);
            fonts.findViewHolderForAdapterPosition(fontPosition).itemView.performClick();
        }
        return dialog;
    }

    private void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        settle();
    }

    @Test
    public void textButtonAddsTheTypedTextInTheChosenFont() throws Exception {
        mActivity.findViewById(R.id.btnAddText).performClick();
        // Cancel with text typed, and OK with empty text, must both leave the view without
        // stickers.
        press(editor("Hello", 1), R.id.btnCancel);
        mActivity.findViewById(R.id.btnAddText).performClick();
        press(editor("", 1), R.id.btnOk);
        assertEquals(0, stickers(mFront).size());

        mActivity.findViewById(R.id.btnAddText).performClick();
        Dialog dialog = editor(null, -1);
        // A new dialog starts with an empty field, even though an earlier one held "Hello".
        assertEquals("", ((EditText) dialog.findViewById(R.id.inputText)).getText().toString());
        // Fills the dialog that is already open, since it is still the newest fragment.
        editor("Hello", 1);
        press(dialog, R.id.btnOk);
        assertEquals(1, stickers(mFront).size());
        TextDrawableSticker sticker = (TextDrawableSticker) stickers(mFront).get(0);
        assertEquals("Hello", sticker.getTextEntity().getText());
        // Font position 1 in the list gives dejavu_serif.
        assertEquals(R.font.dejavu_serif, sticker.getTextEntity().getFontId());
        Bitmap text = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        boolean inked = false;
        // Scans only the middle row: any pixel there that is not zero shows the text was drawn
        // into the bitmap.
        for (int x = 0; x < text.getWidth(); x++) inked |= text.getPixel(x, text.getHeight() / 2) != 0;
        assertTrue(inked);
    }

    @Test
    public void tappingATextOpensItAndOkReplacesItInPlace() throws Exception {
        mActivity.onStickerItemClicked(R.drawable.sticker_1, 0);
        mActivity.findViewById(R.id.btnAddText).performClick();
        press(editor("Hello", 2), R.id.btnOk);
        // The text was added after the image sticker, so it sits at index 1.
        Sticker old = stickers(mFront).get(1);
        float[] mid = old.getMappedCenter();

        tap(mFront, mid[0], mid[1]);
        Dialog dialog = editor(null, -1);
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.inputText)).getText().toString());
        // Only the text changes, so the font stays the one picked at position 2.
        editor("Hello again", -1);
        press(dialog, R.id.btnOk);

        // The count stays two and the edited text is at index 1, so a new object replaces the old
        // one in the same place, keeps its matrix and becomes the selected sticker.
        assertEquals(2, stickers(mFront).size());
        TextDrawableSticker edited = (TextDrawableSticker) stickers(mFront).get(1);
        assertNotEquals(old, edited);
        assertSame(edited, mFront.getCurrentSticker());
        assertEquals("Hello again", edited.getTextEntity().getText());
        assertEquals(R.font.dejavu_sans_mono, edited.getTextEntity().getFontId());
        assertEquals(old.getMatrix(), edited.getMatrix());
    }
}
