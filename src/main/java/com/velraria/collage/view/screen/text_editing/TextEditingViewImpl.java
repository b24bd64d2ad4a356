/*
 * Builds the text editor's view. It reads the font resources listed in a typed array, shows them
 * in a horizontal list, and applies the first one to the input. Choosing a font, whether from the
 * list or through bindView when an existing text sticker is edited, updates both the stored font
 * id and the input's typeface. On OK the text is rendered into a bitmap in that typeface and
 * passed, with a new TextEntity and the edited flag, to each listener; empty text makes each
 * listener receive a cancel instead.
 */
package com.velraria.collage.view.screen.text_editing;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.R;
import com.velraria.collage.photoframe.adapter.fonts.FontsAdapter;
import com.velraria.collage.photoframe.adapter.fonts.FontsAdapterImpl;
import com.velraria.collage.photoframe.common.AdapterFactory;
import com.velraria.collage.photoframe.common.ViewMvcFactory;
import com.velraria.collage.sticker.TextEntity;
import com.velraria.collage.view.common.ObservableBaseViewMvc;

import java.util.ArrayList;
import java.util.List;

/**
 * The text editor: a text field, the app's fonts (R.array.fonts), OK and cancel. OK hands the
 * text, drawn in the chosen font, to the listeners; an empty text is handled as cancel.
 */
public class TextEditingViewImpl extends ObservableBaseViewMvc<TextEditingView.Listener>
        implements TextEditingView, FontsAdapterImpl.Listener {

    /**
     * drawText turns this into pixels with scaledDensity, so the bitmap also grows with the user's
     * font scale. Example: a scaledDensity of 3 gives 120 px text.
     */
    private static final float TEXT_SIZE_SP = 40;

    private EditText mInputText;
    private int mFontId;
    private boolean mEdited;

    public TextEditingViewImpl(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory,
                               ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.layout_text_editing, parent, false));
        mInputText = findViewById(R.id.inputText);

        TypedArray fonts = getContext().getResources().obtainTypedArray(R.array.fonts);
        List<Integer> fontIds = new ArrayList<>();
        for (int i = 0; i < fonts.length(); i++) {
            // An entry that is not a resource yields 0.
            fontIds.add(fonts.getResourceId(i, 0));
        }
        // The typed array is recycled once its ids are copied out, since it is not read again.
        fonts.recycle();
        FontsAdapter fontsAdapter = adapterFactory.getFontAdapter(this, viewMvcFactory);
        fontsAdapter.setFonts(fontIds);
        RecyclerView listFonts = findViewById(R.id.listFonts);
        listFonts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        listFonts.setAdapter(fontsAdapter);
        // Starts on the first listed font, so OK has a font id and typeface even if the user never
        // picks one.
        onFontIdSelected(fontIds.get(0));

        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onCancelDialog();
                }
            }
        });
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInputText.getText().toString();
                // The text is rendered once, and the same bitmap is handed to every listener.
                Bitmap bitmap = text.isEmpty() ? null : drawText(text);
                for (Listener listener : getListeners()) {
                    if (bitmap == null) {
                        listener.onCancelDialog();
                    } else {
                        // The third argument tells listeners whether this result replaces an
                        // existing sticker (after bindView) or is new.
                        listener.onDismissDialog(bitmap, new TextEntity(text, mFontId), mEdited);
                    }
                }
            }
        });
    }

    @Override
    public void bindView(TextEntity textEntity) {
        // Set only here and never cleared, so every OK after a bindView on this view reports an
        // edit.
        mEdited = true;
        mInputText.setText(textEntity.getText());
        onFontIdSelected(textEntity.getFontId());
    }

    @Override
    public void onFontIdSelected(int fontId) {
        mFontId = fontId;
        mInputText.setTypeface(ResourcesCompat.getFont(getContext(), fontId));
    }

    /**
     * The text in the chosen font, on a transparent bitmap just large enough for it.
     */
    private Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The input's typeface is the one onFontIdSelected last set, so the bitmap matches what
        // the user saw.
        paint.setTypeface(mInputText.getTypeface());
        paint.setTextSize(TEXT_SIZE_SP * getContext().getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The width is the text's advance, and the height spans the font's top to bottom, where
        // top is negative. Example: top -45 and bottom 12 give a height of 57 px.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                (int) Math.ceil(metrics.bottom - metrics.top), Bitmap.Config.ARGB_8888);
        // Putting the baseline at -top makes the font's highest point land on row 0, leaving room
        // for descenders below.
        new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
        return bitmap;
    }
}
