/*
 * An immutable pair of a text sticker's string and the font resource id it is drawn in, passed
 * between screens as a Parcelable. writeToParcel writes the text and then the font id, and CREATOR
 * reads them back in that same order, so the two must be changed together.
 */
package com.velraria.collage.sticker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The text of a text sticker and the font resource it is drawn in.
 */
public class TextEntity implements Parcelable {

    private final String mText;
    private final int mFontId;

    public TextEntity(String text, int fontId) {
        mText = text;
        mFontId = fontId;
    }

    public String getText() {
        return mText;
    }

    public int getFontId() {
        return mFontId;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeInt(mFontId);
    }

    public static final Creator<TextEntity> CREATOR = new Creator<TextEntity>() {
        @Override
        public TextEntity createFromParcel(Parcel source) {
            return new TextEntity(source.readString(), source.readInt());
        }

        @Override
        public TextEntity[] newArray(int size) {
            return new TextEntity[size];
        }
    };
}
