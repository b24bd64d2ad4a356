package com.velraria.collage.photoframe.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velraria.collage.R;
import com.velraria.collage.photoframe.common.BaseActivity;
import com.velraria.collage.view.dialog.DeleteConfirmationDialog;
import com.velraria.collage.view.screen.share.ShareView;

import java.io.File;

/**
 * One saved picture: shares it, and deletes it where the delete button is shown.
 */
public class ShareActivity extends BaseActivity implements ShareView.Listener, DeleteConfirmationDialog.Listener {

    private static final String EXTRA_IMAGE_PATH = "image_path";
    private static final String EXTRA_SHOW_DELETE_BUTTON = "show_delete_button";

    private ShareView mShareView;
    private String mImagePath;

    public static void start(Context context, String imagePath, boolean showDeleteButton) {
        context.startActivity(new Intent(context, ShareActivity.class)
                .putExtra(EXTRA_IMAGE_PATH, imagePath)
                .putExtra(EXTRA_SHOW_DELETE_BUTTON, showDeleteButton));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareView = getControllerCompositionRoot().getViewMvcFactory().getShareView(null);
        setContentView(mShareView.getRootView());
        setUpToolbar(mShareView.getToolbar());
        mShareView.registerListener(this);

        mImagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        mShareView.bindImage(mImagePath, getIntent().getBooleanExtra(EXTRA_SHOW_DELETE_BUTTON, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareView.onDestroy();
    }

    @Override
    public void onImageDeleteMenuClicked(String imagePath) {
        getControllerCompositionRoot().getDialogFactory().getDeleteConfirmationDialog(this).show();
    }

    @Override
    public void onDeleteConfirmed() {
        new File(mImagePath).delete();
        finish();
    }

    @Override
    public void onImageShare(String uriString) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, getFileUri(new File(Uri.parse(uriString).getPath())))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
