/*
 * Builds the photo-frame editing screen: a frame overlay image (foreground) sits with two sticker
 * layers, a front StickerView where photos, stickers and text are added and edited, and a back
 * StickerView that is driven by touches on the overlay. Tapping a photo sticker on the front
 * layer, or pressing its check icon, moves a copy to the back layer. Touching a photo sticker down
 * on the back layer moves it to the front again. Toolbar buttons and sticker events are forwarded
 * to every registered Listener. The horizontal frame list fades in when frames are bound and fades
 * out on back press, an outside touch or a frame choice. The constructor records the front layer's
 * first measured size, which bindFrame needs, so bindFrame should run only after the activity has
 * been told that layout finished.
 */
package com.velraria.collage.view.screen.frame_editing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.R;
import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.photoframe.activity.FrameEditingActivity;
import com.velraria.collage.photoframe.adapter.EditingFrameAdapter;
import com.velraria.collage.photoframe.adapter.EqualSpacingItemDecoration;
import com.velraria.collage.photoframe.adapter.frames.BaseEditingFrameAdapter;
import com.velraria.collage.photoframe.common.AdapterFactory;
import com.velraria.collage.photoframe.common.ViewMvcFactory;
import com.velraria.collage.sticker.BitmapSticker;
import com.velraria.collage.sticker.BitmapStickerIcon;
import com.velraria.collage.sticker.DeleteIconEvent;
import com.velraria.collage.sticker.DrawableSticker;
import com.velraria.collage.sticker.FlipHorizontallyEvent;
import com.velraria.collage.sticker.Sticker;
import com.velraria.collage.sticker.StickerIconEvent;
import com.velraria.collage.sticker.StickerView;
import com.velraria.collage.sticker.TextDrawableSticker;
import com.velraria.collage.sticker.ZoomIconEvent;
import com.velraria.collage.util.BitmapUtil;
import com.velraria.collage.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

public class FrameEditingViewImpl extends ObservableBaseViewMvc<FrameEditingView.Listener>
        implements FrameEditingView, EditingFrameAdapter.Listener {

    /**
     * Supplies the frame list; bindImage also hands it the chosen image Uri when it is an
     * EditingFrameAdapter.
     */
    BaseEditingFrameAdapter mBrowseFrameAdapter;
    RecyclerView mListFrame;
    /**
     * Front layer that receives new photos, stickers and text; getImageContent returns it.
     */
    StickerView mStickerView;
    /**
     * Back layer; it receives its touches through the foreground overlay's touch listener.
     */
    StickerView mBackView;
    /**
     * Frame overlay image, sized to the loaded frame bitmap in bindFrame.
     */
    ImageView foreground;

    /**
     * Front layer size from its first global layout; both stay zero until that callback has run.
     */
    int originContentWidth;
    int originContentHeight;

    /**
     * Inflates the layout without attaching it to the parent, then wires both sticker layers, the
     * icon bar, the toolbar buttons, the overlay touch forwarding and the frame list.
     */
    public FrameEditingViewImpl(LayoutInflater inflater, ViewGroup parent,
                                AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.activity_frame_editing_front_1, parent, false));

        // create stickerview and set listener
        mBackView = findViewById(R.id.backView);
        mBackView.setConstrained(false);
        mBackView.setLocked(false);
        mBackView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                // Only bitmap stickers move to the front. The copy is rebuilt from the drawable's
                // bitmap, so that drawable must be a BitmapDrawable. It keeps the matrix and Uri,
                // so the photo stays where it was.
                if (sticker instanceof BitmapSticker) {
                    BitmapSticker stickerValue = new BitmapSticker(getContext(),
                            ((BitmapDrawable) sticker.getDrawable()).getBitmap());
                    stickerValue.setMatrix(sticker.getMatrix());
                    stickerValue.setDrawableUri(sticker.getDrawableUri());
                    mStickerView.passSticker(stickerValue);
                    // Removing the original after passing the copy leaves the photo in exactly one
                    // layer.
                    mBackView.remove(sticker);
                }

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }
        });

        mStickerView = findViewById(R.id.sticker_view);
        mStickerView.setLocked(false);
        mStickerView.setConstrained(true);
        mStickerView.setBackgroundColor(Color.WHITE);
        mStickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                // Each added photo sticker triggers a filter callback with flag false, whereas the
                // filter button passes true.
                if (sticker != null && sticker instanceof BitmapSticker) {
                    final Uri imageUri = sticker.getDrawableUri();
                    // The callbacks are posted to the current thread's looper, so listeners run
                    // after addSticker has returned rather than inside it.
                    Handler handler = new Handler(Looper.myLooper());
                    // One Runnable is posted per listener, each carrying the same Uri.
                    for (final FrameEditingView.Listener listener : getListeners()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFilterMenuClicked(imageUri, false);
                            }
                        });
                    }
                }
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Handle text related sticker
                if (sticker instanceof TextDrawableSticker) {
                    TextDrawableSticker textSticker = (TextDrawableSticker) sticker;

                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onAddTextMenuClicked(textSticker.getTextEntity());
                    }
                } else if (sticker instanceof BitmapSticker) {

                    // Handle BitmapSticker related function
                    BitmapSticker stickerValue = new BitmapSticker(getContext(),
                            ((BitmapDrawable) sticker.getDrawable()).getBitmap());
                    // The matrix is copied, so the back-layer sticker's transform does not share
                    // an object with the removed one.
                    stickerValue.setMatrix(new Matrix(sticker.getMatrix()));
                    stickerValue.setDrawableUri(sticker.getDrawableUri());
                    mBackView.passSticker(stickerValue);
                    // A click on a photo sends it to the back layer, mirroring
                    // onStickerTouchedDown on the back layer.
                    mStickerView.remove(sticker);
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d("ff", "");
            }
        });

        // iconbar
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_close_white_18dp),
                0);
        // The close icon uses the library's DeleteIconEvent to delete the selected sticker.
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon checkIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_check_white_18dp),
                2);
        // The check icon acts only on release. The first two handlers just log.
        checkIcon.setIconEvent(new StickerIconEvent() {
            @Override
            public void onActionDown(StickerView stickerView, MotionEvent event) {
                Log.d("ff", "");
            }

            @Override
            public void onActionMove(StickerView stickerView, MotionEvent event) {
                Log.d("ff", "");
            }

            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                // Uses the StickerView passed to the event, which is the front layer these icons
                // are set on.
                Sticker stickerCurrent = stickerView.getCurrentSticker();
                if (stickerCurrent instanceof BitmapSticker) {

                    // create a compat sticker then set it to the background sticker and remove the old one
                    BitmapSticker stickerValue = new BitmapSticker(getContext(),
                            ((BitmapDrawable) stickerCurrent.getDrawable()).getBitmap());
                    stickerValue.setMatrix(new Matrix(stickerCurrent.getMatrix()));
                    stickerValue.setDrawableUri(stickerCurrent.getDrawableUri());
                    mBackView.passSticker(stickerValue);
                    // removeCurrentSticker drops the original after its copy reaches the back
                    // layer.
                    stickerView.removeCurrentSticker();
                }
            }
        });

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        // Only the front layer gets icons, so the back layer's stickers cannot be deleted, zoomed,
        // flipped or sent back through an icon.
        mStickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, checkIcon));


        // All button wiring shares one try block. An exception in any step is logged, and the
        // buttons after it stay unwired.
        try {
            findViewById(R.id.btnPickImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onImagePickMenuClicked();
                    }
                }
            });

            findViewById(R.id.btnPickSticker).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onStickerPickMenuClicked();
                    }
                }
            });

            findViewById(R.id.btnAddText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onAddTextMenuClicked(null);
                    }
                }
            });

            findViewById(R.id.btnSaveImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the sticker selection before listeners are told to save the content.
                    mStickerView.clearHandlingSticker();
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onSaveMenuClicked();
                    }
                }
            });

            findViewById(R.id.btnFrame).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onFrameMenuClicked();
                    }
                }
            });

            findViewById(R.id.btnFilter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current sticker is read once. Its Uri is sent only for a photo sticker,
                    // so text or drawable stickers produce a null Uri.
                    Sticker currentSticker = mStickerView.getCurrentSticker();
                    for (FrameEditingView.Listener listener : getListeners()) {
                        Uri currentUri = null;
                        if (currentSticker != null && currentSticker instanceof BitmapSticker) {
                            currentUri = currentSticker.getDrawableUri();
                        }
                        listener.onFilterMenuClicked(currentUri, true);
                    }
                }
            });
        } catch (Exception e) {
            Log.d("ff", "");
        }

        // create listener for foreground mask, then forward the event to backView
        foreground = findViewById(R.id.foreground);
        // The overlay forwards every touch to the back layer and returns true, consuming the event
        // so the overlay's own handling stops there.
        foreground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mBackView.onTouchEvent(motionEvent);
                return true;
            }
        });

        mListFrame = findViewById(R.id.listFrame);
        // The adapter reports frame clicks back through onFrameItemClicked, since this view is
        // passed as its listener.
        mBrowseFrameAdapter = adapterFactory.getBrowseFrameAdapter2(false, this, viewMvcFactory);
        mListFrame.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mListFrame.setHasFixedSize(true);
        // Horizontal list with 13 units of equal spacing between items.
        mListFrame.addItemDecoration(new EqualSpacingItemDecoration(13, EqualSpacingItemDecoration.HORIZONTAL));
        mListFrame.setAdapter(mBrowseFrameAdapter);

        mStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on first call, so the size is recorded only once and
                // later layout changes (such as bindFrame resizing the layers) do not overwrite
                // it.
                mStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                originContentHeight = mStickerView.getMeasuredHeight();
                originContentWidth = mStickerView.getMeasuredWidth();
                // The view must be created with a FrameEditingActivity context; any other context
                // throws ClassCastException here.
                FrameEditingActivity activity = (FrameEditingActivity) getContext();
                activity.onGlobalLayoutFinished();
            }
        });

    }

    @Override
    public void bindFrames(List<Frame> frames) {
        // The adapter always gets the list, even null or empty, but the list is shown only when it
        // has items; otherwise its visibility is unchanged.
        mBrowseFrameAdapter.setFrames(frames);
        if (frames != null && frames.size() != 0) {
            showFrameList();
        }
    }

    @Override
    public void bindFrame(int resId) {
        // resize the mask frame to the original width/height ratio
        Pair<Integer, Integer> size = BitmapUtil.originalSizeOfImage(getContext().getResources(), resId);
        Pair<Integer, Integer> currentViewSize = new Pair<>(originContentWidth, originContentHeight);
        Pair<Integer, Integer> actualSizeOfImage = BitmapUtil.getImageViewSizeBasedOnBitmapSize(currentViewSize, size);

        // A target height of 0 lets Picasso scale the height from the width. For example, a 1200
        // by 1800 frame resized to width 600 loads as 600 by 900.
        Picasso.get().load(resId)
                .resize(actualSizeOfImage.first, 0) //<---leaves aspect ratio
                .into(foreground, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Sizes the overlay and both sticker layers to the loaded bitmap, so in
                        // the example above all three become 600 by 900 and stay aligned.
                        Bitmap bitmap = ((BitmapDrawable) foreground.getDrawable()).getBitmap();
                        int imageHeight = bitmap.getHeight();
                        int imageWidth = bitmap.getWidth();

                        foreground.getLayoutParams().height = imageHeight;
                        foreground.getLayoutParams().width = imageWidth;

                        mStickerView.getLayoutParams().height = imageHeight;
                        mStickerView.getLayoutParams().width = imageWidth;

                        mBackView.getLayoutParams().height = imageHeight;
                        mBackView.getLayoutParams().width = imageWidth;
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the stack trace is printed, and the overlay and layers keep
                        // their previous sizes.
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void bindImage(Uri imageUri) {
        // Decodes the picked image, requesting 456 by 456 bounds and BitmapUtil's power-of-two
        // sample size, then adds it as a photo sticker tagged with its Uri.
        BitmapSticker sticker = new BitmapSticker(getContext(),
                BitmapUtil.decodeBitmapFromUri(getContext(), imageUri, 456, 456,
                        BitmapUtil.getInSampleSizePower2()));
        // The Uri travels with the sticker, and the layer-moving copies and filter callbacks read
        // it back.
        sticker.setDrawableUri(imageUri);
        mStickerView.addSticker(sticker);

        // Only an EditingFrameAdapter is told which image is in use.
        if (mBrowseFrameAdapter instanceof EditingFrameAdapter) {
            ((EditingFrameAdapter) mBrowseFrameAdapter).setUri(imageUri);
        }
    }

    @Override
    public void bindImage(List<Uri> imageUris) {
        // Adds one photo sticker per Uri in list order. Each addition posts its own filter
        // callback, and the adapter ends holding the last Uri.
        for (Uri uri : imageUris) {
            BitmapSticker sticker = new BitmapSticker(getContext(),
                    BitmapUtil.decodeBitmapFromUri(getContext(), uri, 456, 456,
                            BitmapUtil.getInSampleSizePower2()));
            sticker.setDrawableUri(uri);
            mStickerView.addSticker(sticker);

            if (mBrowseFrameAdapter instanceof EditingFrameAdapter) {
                ((EditingFrameAdapter) mBrowseFrameAdapter).setUri(uri);
            }
        }
    }

    @Override
    public void replaceImage(Bitmap bitmap) {
        // Swaps in a new bitmap for the selected photo sticker, keeping its transform and Uri. It
        // does nothing when no sticker is selected or the selection is not a photo.
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof BitmapSticker) {
            BitmapSticker sticker = new BitmapSticker(getContext(), bitmap);
            // Copying the matrix keeps the replacement at the old sticker's position, scale and
            // rotation.
            sticker.setMatrix(new Matrix(currentSticker.getMatrix()));
            sticker.setDrawableUri(currentSticker.getDrawableUri());
            mStickerView.replace(sticker);
        }
    }

    @Override
    public void addSticker(DrawableSticker sticker) {
        mStickerView.addSticker(sticker);
    }

    @Override
    public void addSticker(TextDrawableSticker sticker) {
        mStickerView.addSticker(sticker);
    }

    @Override
    public void replaceSticker(TextDrawableSticker sticker) {
        mStickerView.replace(sticker);
    }

    @Override
    public void notifyDatasetChanged() {
        mBrowseFrameAdapter.notifyDataSetChanged();
    }

    @Override
    public View getImageContent() {
        // Returns only the front layer; the back layer and overlay are separate views.
        return mStickerView;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when the press was used to close the frame list, and true when the caller
        // should handle it.
        if (mListFrame.getVisibility() == View.VISIBLE) {
            hideFrameList();
            return false;
        }
        return true;
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        // A touch outside the visible frame list hides it. The touch is not consumed, since the
        // method returns nothing.
        if (mListFrame.getVisibility() == View.VISIBLE) {
            float x = ev.getX();
            float y = ev.getY();
            int[] locations = new int[2];
            mListFrame.getLocationOnScreen(locations);
            // Builds the list's bounds from its on-screen position. For a list at (0, 1500) that
            // is 1080 by 300, the bounds are x 0 to 1080 and y 1500 to 1800, so a touch at y 1000
            // hides the list.
            RectF rect = new RectF(locations[0], locations[1], locations[0]
                    + mListFrame.getWidth(), locations[1] + mListFrame.getHeight());
            boolean intersects = rect.contains(x, y);
            if (!intersects) {
                hideFrameList();
            }
        }
    }

    @Override
    public void onFrameItemClicked(Frame framePojo, int pos) {
        // Frames (not filters) close the list. Listeners are notified for every type.
        if (framePojo.getType() == Frame.TYPE_FRAME) {
            hideFrameList();
        }
        for (FrameEditingView.Listener listener : getListeners()) {
            listener.onFrameItemSelected(framePojo, pos);
        }
    }

    private void hideFrameList() {
        setFadeVisible(mListFrame, false);
    }

    private void showFrameList() {
        setFadeVisible(mListFrame, true);
    }

    public void setFadeVisible(final View view, boolean visible) {
        // Stops any running fade on the view before starting the new one.
        view.animate().cancel();
        if (visible) {
            view.setVisibility(View.VISIBLE);
            // The fade-in starts at alpha 0, even if the view was already visible, and ends fully
            // opaque.
            view.setAlpha(0);
            view.animate()
                    .alpha(1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setAlpha(1);
                        }
                    });
        } else {
            // The fade-out goes to alpha 0 and then makes the view GONE at the end.
            view.animate()
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Alpha is reset to 1 once the view is GONE, so it is not left
                            // transparent.
                            view.setAlpha(1);
                            view.setVisibility(View.GONE);
                        }
                    });
        }
    }
}
