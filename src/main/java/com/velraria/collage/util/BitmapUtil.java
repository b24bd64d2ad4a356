package com.velraria.collage.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    private static final int IN_SAMPLE_SIZE_POWER_2 = 1;

    /**
     * The mode of decodeBitmapFromUri in which the sample size is a power of two.
     */
    public static int getInSampleSizePower2() {
        return IN_SAMPLE_SIZE_POWER_2;
    }

    /**
     * Width and height of a drawable resource, read without decoding its pixels.
     */
    public static Pair<Integer, Integer> originalSizeOfImage(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inScaled = false;
        BitmapFactory.decodeResource(resources, resId, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /**
     * The largest size of the image's aspect ratio that fits in the view.
     */
    public static Pair<Integer, Integer> getImageViewSizeBasedOnBitmapSize(Pair<Integer, Integer> viewSize,
                                                                        Pair<Integer, Integer> imageSize) {
        float scale = Math.min((float) viewSize.first / imageSize.first,
                (float) viewSize.second / imageSize.second);
        return new Pair<>(Math.round(imageSize.first * scale), Math.round(imageSize.second * scale));
    }

    /**
     * Decodes the image at uri down-sampled to at least reqWidth x reqHeight; null if it can't be
     * read.
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight, int mode) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            int sampleSize = Math.max(1, Math.min(options.outWidth / reqWidth, options.outHeight / reqHeight));
            if (mode == IN_SAMPLE_SIZE_POWER_2) {
                sampleSize = Integer.highestOneBit(sampleSize);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return decode(context, uri, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }
}
