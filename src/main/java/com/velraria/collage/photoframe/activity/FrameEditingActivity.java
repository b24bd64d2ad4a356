package com.velraria.collage.photoframe.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velraria.collage.R;
import com.velraria.collage.model.pojo.Frame;
import com.velraria.collage.photoframe.common.BaseActivity;
import com.velraria.collage.photoframe.fragment.StickerBottomSheetFragment;
import com.velraria.collage.photoframe.fragment.TextEditingFragment;
import com.velraria.collage.sticker.DrawableSticker;
import com.velraria.collage.sticker.TextDrawableSticker;
import com.velraria.collage.sticker.TextEntity;
import com.velraria.collage.util.BitmapUtil;
import com.velraria.collage.view.dialog.AppSettingsDialog;
import com.velraria.collage.view.dialog.ImagePickerDialog;
import com.velraria.collage.view.screen.frame_editing.FrameEditingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The editing screen: the frame it was opened with, photos from the camera or the gallery,
 * stickers, texts, other frames, filters, and saving the picture.
 */
public class FrameEditingActivity extends BaseActivity implements FrameEditingView.Listener,
        StickerBottomSheetFragment.Listener, TextEditingFragment.Listener, ImagePickerDialog.Listener,
        AppSettingsDialog.Listener {

    private static final String EXTRA_FRAME = "frame";
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 3;

    /**
     * Colour matrices of the filters, in the order of R.array.filter_names: grey, sepia, invert.
     */
    private static final float[][] FILTERS = {
            {0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0.213f, 0.715f, 0.072f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}
    };

    private FrameEditingView mFrameEditingView;
    private int mFrameRes;
    private File mCameraFile;
    private Uri mFiltersUri;
    private List<Frame> mFilters;

    public static void start(Context context, int frameRes) {
        context.startActivity(new Intent(context, FrameEditingActivity.class).putExtra(EXTRA_FRAME, frameRes));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameRes = getIntent().getIntExtra(EXTRA_FRAME, 0);
        mFrameEditingView = getControllerCompositionRoot().getViewMvcFactory()
                .getFrameEditingView(null, getControllerCompositionRoot().getAdapterFactory());
        setContentView(mFrameEditingView.getRootView());
        mFrameEditingView.registerListener(this);
    }

    /**
     * Called by the view once it has its size: the frame can be fitted to it.
     */
    public void onGlobalLayoutFinished() {
        mFrameEditingView.bindFrame(mFrameRes);
    }

    @Override
    public void onImagePickMenuClicked() {
        getControllerCompositionRoot().getDialogFactory().getImagePickerDialog(this).show();
    }

    @Override
    public void onGallerySelected() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onCameraSelected() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // Refused for good: only the app's settings can turn it on now.
            getControllerCompositionRoot().getDialogFactory().getAppSettingsDialog(this).show();
        }
    }

    @Override
    public void onOpenSettingsClicked() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)));
    }

    private void takePicture() {
        mCameraFile = new File(new File(getCacheDir(), "camera"), System.currentTimeMillis() + ".jpg");
        mCameraFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(mCameraFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CAMERA) {
            mFrameEditingView.bindImage(Uri.fromFile(mCameraFile));
        } else if (requestCode == REQUEST_GALLERY) {
            ClipData clipData = data.getClipData();
            if (clipData == null) {
                mFrameEditingView.bindImage(data.getData());
            } else {
                List<Uri> uris = new ArrayList<>();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
                mFrameEditingView.bindImage(uris);
            }
        }
    }

    @Override
    public void onStickerPickMenuClicked() {
        new StickerBottomSheetFragment().show(getSupportFragmentManager(), null);
    }

    @Override
    public void onStickerItemClicked(int resId, int position) {
        mFrameEditingView.addSticker(new DrawableSticker(ContextCompat.getDrawable(this, resId)));
    }

    @Override
    public void onAddTextMenuClicked(TextEntity textEntity) {
        if (textEntity == null) {
            TextEditingFragment.show(getSupportFragmentManager());
        } else {
            TextEditingFragment.show(getSupportFragmentManager(), textEntity);
        }
    }

    @Override
    public void onAddTextBitmap(Bitmap bitmap, TextEntity newData, boolean isEdited) {
        TextDrawableSticker sticker = new TextDrawableSticker(new BitmapDrawable(getResources(), bitmap), newData);
        if (isEdited) {
            mFrameEditingView.replaceSticker(sticker);
        } else {
            mFrameEditingView.addSticker(sticker);
        }
    }

    @Override
    public void onFrameMenuClicked() {
        mFrameEditingView.bindFrames(Frame.getFrames(getResources()));
    }

    @Override
    public void onFrameItemSelected(final Frame frame, int pos) {
        if (frame.getType() != Frame.TYPE_FRAME) {
            mFrameEditingView.replaceImage(frame.getBitmap());
        } else if (frame.isLocked()) {
            showWatchAdDialog(new Runnable() {
                @Override
                public void run() {
                    mFrameEditingView.bindFrame(frame.getDrawableId());
                }
            });
        } else {
            mFrameEditingView.bindFrame(frame.getDrawableId());
        }
    }

    /**
     * Makes the filters of the photo at imageUri, once per photo, and shows them when selected is
     * true (the Filter button); without a photo there is nothing to filter.
     */
    @Override
    public void onFilterMenuClicked(Uri imageUri, boolean selected) {
        if (imageUri == null) {
            Toast.makeText(this, R.string.select_photo_first, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!imageUri.equals(mFiltersUri)) {
            Bitmap photo = BitmapUtil.decodeBitmapFromUri(this, imageUri, 456, 456, BitmapUtil.getInSampleSizePower2());
            String[] names = getResources().getStringArray(R.array.filter_names);
            mFilters = new ArrayList<>();
            for (int i = 0; i < FILTERS.length; i++) {
                mFilters.add(Frame.filter(names[i], filter(photo, FILTERS[i])));
            }
            mFiltersUri = imageUri;
        }
        if (selected) {
            mFrameEditingView.bindFrames(mFilters);
        }
    }

    private static Bitmap filter(Bitmap photo, float[] colorMatrix) {
        Bitmap filtered = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(filtered).drawBitmap(photo, 0, 0, paint);
        return filtered;
    }

    /**
     * Writes the picture as shown (the front layer with the frame and the back layer under it)
     * into the works folder, and shows it.
     */
    @Override
    public void onSaveMenuClicked() {
        View content = mFrameEditingView.getImageContent();
        Bitmap picture = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(picture));
        File work = new File(getWorksFolder(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(work)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + work, e);
        }
        ShareActivity.start(this, work.getPath(), false);
    }

    @Override
    public void onBackPressed() {
        if (mFrameEditingView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mFrameEditingView.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
