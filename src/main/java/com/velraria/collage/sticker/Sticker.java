package com.velraria.collage.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * A picture placed on a StickerView: its drawable, drawn through its matrix (place, scale,
 * rotation and mirroring), and the uri of the photo it was made from, if any.
 */
public abstract class Sticker {

    private final Matrix mMatrix = new Matrix();
    private Uri mDrawableUri;

    public abstract Drawable getDrawable();

    public int getWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    public int getHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    public Matrix getMatrix() {
        return mMatrix;
    }

    /**
     * Copies the given matrix's values.
     */
    public Sticker setMatrix(Matrix matrix) {
        mMatrix.set(matrix);
        return this;
    }

    public Uri getDrawableUri() {
        return mDrawableUri;
    }

    public void setDrawableUri(Uri drawableUri) {
        mDrawableUri = drawableUri;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(mMatrix);
        getDrawable().setBounds(0, 0, getWidth(), getHeight());
        getDrawable().draw(canvas);
        canvas.restore();
    }

    /**
     * The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom, as
     * x, y pairs.
     */
    public float[] getMappedCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        mMatrix.mapPoints(corners);
        return corners;
    }

    public float[] getMappedCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        mMatrix.mapPoints(center);
        return center;
    }

    public RectF getMappedBounds() {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        mMatrix.mapRect(bounds);
        return bounds;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
