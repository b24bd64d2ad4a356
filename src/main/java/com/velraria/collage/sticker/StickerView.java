/*
 * Keeps an ordered list of stickers drawn over the FrameLayout's children, with the last one added
 * drawn on top and hit first. A down touch is intercepted when it lands on an icon of the selected
 * sticker or on any sticker. onTouchDown then records the start point and a copy of the sticker's
 * matrix, and each later move rebuilds the matrix from that copy instead of adding to it. The mode
 * chosen on down decides whether moves and the up go to the icon's event or to dragging, and the
 * up resets the mode. A listener, if set, hears of adds, deletes, taps, double taps, drags, zooms
 * and flips.
 */
package com.velraria.collage.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers drawn over its child views. A touch selects the sticker under it and drags
 * it; the selected sticker shows the icons at its corners, and a touch on an icon goes to the
 * icon's event. Touches on no sticker go to the children.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    /**
     * What the touch in progress does: nothing, drag the selected sticker, or pass each step to
     * the icon touched on down.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;

    /**
     * Drawing order, bottom first; findSticker walks it from the end, so the topmost sticker under
     * a point wins.
     */
    private final List<Sticker> mStickers = new ArrayList<>();
    /**
     * The selected sticker's matrix as it was on down; drag and zoom reset to it on every move, so
     * the offsets of earlier moves are not added again.
     */
    private final Matrix mDownMatrix = new Matrix();
    /**
     * Largest distance in pixels between down and up for which the up still counts as a tap rather
     * than a drag.
     */
    private final int mTouchSlop;
    private List<BitmapStickerIcon> mIcons = new ArrayList<>();
    private boolean mLocked;
    /**
     * When true, each drag move pushes the sticker back inside the view's bounds.
     */
    private boolean mConstrained;
    private OnStickerOperationListener mListener;
    /**
     * The selected sticker, or null; icons are drawn and hit-tested only around it.
     */
    private Sticker mHandlingSticker;
    private BitmapStickerIcon mCurrentIcon;
    private int mMode = MODE_NONE;
    private float mDownX;
    private float mDownY;
    /**
     * Center of the selected sticker in view coordinates, taken on an icon down; zoom scales and
     * rotates about this point.
     */
    private float[] mMidPoint;
    /**
     * With mLastClickTime, the last tap's sticker and event time, used to spot a second tap on the
     * same sticker within the double-tap timeout.
     */
    private Sticker mLastClickedSticker;
    private long mLastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setConstrained(boolean constrained) {
        mConstrained = constrained;
    }

    /**
     * A locked view ignores touches and shows no icons.
     */
    public void setLocked(boolean locked) {
        mLocked = locked;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        mListener = listener;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        mIcons = icons;
        invalidate();
    }

    /**
     * Adds a new sticker, scaled to fit half the view and centered, and selects it.
     */
    public void addSticker(Sticker sticker) {
        // Fits the sticker into half the view's size on each axis, keeping its aspect ratio.
        // Example: a 1000x800 view and a 200x100 sticker give min(500/200, 400/100) = 2.5, so the
        // sticker is drawn 500x250 and moved by (250, 275) to center it. Before layout the view is
        // 0x0, so the scale is 0.
        float scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        // The listener hears of the add only after the sticker is in the list and selected.
        passSticker(sticker);
        if (mListener != null) mListener.onStickerAdded(sticker);
    }

    /**
     * Adds a sticker where its matrix puts it, and selects it.
     */
    public void passSticker(Sticker sticker) {
        // Appended, so the sticker is drawn on top and found first by touches.
        mStickers.add(sticker);
        mHandlingSticker = sticker;
        invalidate();
    }

    /**
     * Puts the sticker in place of the selected one, with the selected one's matrix.
     */
    public void replace(Sticker sticker) {
        if (mHandlingSticker == null) return;
        // Copies the old sticker's matrix values. A sticker of a different intrinsic size
        // therefore comes out a different size on screen, because the matrix scales the sticker's
        // own pixels.
        sticker.setMatrix(mHandlingSticker.getMatrix());
        // Takes the old sticker's slot, so the drawing order does not change.
        mStickers.set(mStickers.indexOf(mHandlingSticker), sticker);
        mHandlingSticker = sticker;
        invalidate();
    }

    public boolean remove(Sticker sticker) {
        // When the sticker is not in the list, nothing changes and no callback fires.
        if (!mStickers.remove(sticker)) return false;
        // Deselects a removed sticker so its icons are no longer drawn or hit-tested.
        if (mHandlingSticker == sticker) mHandlingSticker = null;
        if (mListener != null) mListener.onStickerDeleted(sticker);
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return remove(mHandlingSticker);
    }

    public Sticker getCurrentSticker() {
        return mHandlingSticker;
    }

    public void clearHandlingSticker() {
        mHandlingSticker = null;
        invalidate();
    }

    /**
     * Mirrors the selected sticker about its vertical center line.
     */
    public void flipCurrentSticker() {
        if (mHandlingSticker == null) return;
        // preScale about the sticker's own center mirrors it before its current transform, so it
        // stays in place on screen. Example: a 200x100 sticker flips about (100, 50) in its own
        // coordinates.
        mHandlingSticker.getMatrix().preScale(-1, 1, mHandlingSticker.getWidth() / 2f, mHandlingSticker.getHeight() / 2f);
        invalidate();
        if (mListener != null) mListener.onStickerFlipped(mHandlingSticker);
    }

    /**
     * Scales and rotates the selected sticker about its center, as the touch has moved away from
     * or around it since it went down.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (mHandlingSticker == null) return;
        // The scale is the touch's distance from the center now, divided by that distance at down.
        // The angle is the change in direction from the center. Example: center (100,100) and down
        // at (150,100); a move to (200,100) gives scale 100/50 = 2, and a move to (100,150) gives
        // a 90° turn.
        float scale = (float) (Math.hypot(event.getX() - mMidPoint[0], event.getY() - mMidPoint[1])
                / Math.hypot(mDownX - mMidPoint[0], mDownY - mMidPoint[1]));
        double degrees = Math.toDegrees(Math.atan2(event.getY() - mMidPoint[1], event.getX() - mMidPoint[0])
                - Math.atan2(mDownY - mMidPoint[1], mDownX - mMidPoint[0]));
        Matrix matrix = mHandlingSticker.getMatrix();
        // Starts again from the down matrix, so each move sets the total scale and rotation since
        // down rather than compounding them on every event.
        matrix.set(mDownMatrix);
        matrix.postScale(scale, scale, mMidPoint[0], mMidPoint[1]);
        matrix.postRotate((float) degrees, mMidPoint[0], mMidPoint[1]);
        invalidate();
    }

    void onZoomFinished() {
        if (mHandlingSticker != null && mListener != null) mListener.onStickerZoomFinished(mHandlingSticker);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, then stickers over them in list order, then the icons on top of
        // everything.
        super.dispatchDraw(canvas);
        for (Sticker sticker : mStickers) {
            sticker.draw(canvas);
        }
        if (mHandlingSticker != null && !mLocked) {
            for (BitmapStickerIcon icon : mIcons) {
                icon.draw(canvas, mHandlingSticker);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When unlocked, the whole gesture is taken from the children only if the down hits an
        // icon or a sticker; otherwise the children keep it.
        if (!mLocked && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked view hands touches to the FrameLayout's default handling.
        if (mLocked) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The result of the down decides whether this view receives the rest of the
                // gesture; it is false when the down hit nothing.
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        mDownX = event.getX();
        mDownY = event.getY();
        // Icons are checked before stickers, so an icon wins over a sticker under it. findIcon
        // returns an icon only when a sticker is selected, which is why mHandlingSticker is used
        // freely below.
        mCurrentIcon = findIcon(mDownX, mDownY);
        if (mCurrentIcon != null) {
            mMode = MODE_ICON;
            mDownMatrix.set(mHandlingSticker.getMatrix());
            mMidPoint = mHandlingSticker.getMappedCenter();
            mCurrentIcon.getIconEvent().onActionDown(this, event);
            return true;
        }
        // A touch on empty space deselects; invalidate redraws the view without icons.
        mHandlingSticker = findSticker(mDownX, mDownY);
        invalidate();
        if (mHandlingSticker == null) {
            mMode = MODE_NONE;
            return false;
        }
        mMode = MODE_DRAG;
        mDownMatrix.set(mHandlingSticker.getMatrix());
        if (mListener != null) mListener.onStickerTouchedDown(mHandlingSticker);
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        if (mMode == MODE_ICON) {
            mCurrentIcon.getIconEvent().onActionMove(this, event);
        } else if (mMode == MODE_DRAG && mHandlingSticker != null) {
            // The offset is always measured from the down point and applied to the down matrix.
            // Example: a down at (100,100) and a move to (130,90) translate the sticker by
            // (30,-10) from where it started.
            mHandlingSticker.getMatrix().set(mDownMatrix);
            mHandlingSticker.getMatrix().postTranslate(event.getX() - mDownX, event.getY() - mDownY);
            // Applied after the translate, so the sticker never ends a move outside the view while
            // constraining is on.
            if (mConstrained) constrain(mHandlingSticker);
            invalidate();
        }
    }

    private void onTouchUp(MotionEvent event) {
        if (mMode == MODE_ICON) {
            mCurrentIcon.getIconEvent().onActionUp(this, event);
        } else if (mMode == MODE_DRAG && mHandlingSticker != null && mListener != null) {
            Sticker sticker = mHandlingSticker;
            // Tells a tap from a drag by the straight-line distance between down and up. Example:
            // with a slop of 24 px, an up 10 px away is a click and one 30 px away is a finished
            // drag.
            if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < mTouchSlop) {
                // A double tap needs the same sticker as the previous tap and an event time within
                // the timeout. This whole branch runs only with a listener set, so taps are not
                // tracked without one.
                boolean doubleTap = sticker == mLastClickedSticker
                        && event.getEventTime() - mLastClickTime < ViewConfiguration.getDoubleTapTimeout();
                // Every tap becomes the new reference, so a third quick tap is compared with the
                // second.
                mLastClickedSticker = sticker;
                mLastClickTime = event.getEventTime();
                mListener.onStickerClicked(sticker);
                // onStickerClicked fires first, even for the second tap of a double tap.
                if (doubleTap) mListener.onStickerDoubleTapped(sticker);
            } else {
                mListener.onStickerDragFinished(sticker);
            }
        }
        mMode = MODE_NONE;
    }

    /**
     * Moves the sticker back inside the view where it stands out of it.
     */
    private void constrain(Sticker sticker) {
        RectF bounds = sticker.getMappedBounds();
        // If the left edge is past 0, shift right by that amount; otherwise shift left by however
        // far the right edge passes the width. Example: width 1000 and bounds 900..1100 give dx =
        // min(0, -100) = -100. The same rule applies vertically.
        float dx = bounds.left < 0 ? -bounds.left : Math.min(0, getWidth() - bounds.right);
        float dy = bounds.top < 0 ? -bounds.top : Math.min(0, getHeight() - bounds.bottom);
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (mHandlingSticker == null) return null;
        for (BitmapStickerIcon icon : mIcons) {
            // The icon decides its own hit area around the selected sticker; the first match in
            // list order wins.
            if (icon.contains(mHandlingSticker, x, y)) return icon;
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // Walks from the top of the drawing order, so overlapping stickers resolve to the one
        // drawn last.
        for (int i = mStickers.size() - 1; i >= 0; i--) {
            if (mStickers.get(i).contains(x, y)) return mStickers.get(i);
        }
        return null;
    }
}
