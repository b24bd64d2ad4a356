/*
 * Covers FrameEditingActivity end to end: the frame mask in R.id.foreground, the sticker layer
 * that photos land on, the frame list and saving. maskColor samples pixel (5, 5) of the mask, and
 * comparing it with FRAME_1 and FRAME_2 tells which frame is showing. Photos arrive through the
 * pick dialog: its neutral button starts a multi-select gallery intent, and its positive button
 * goes through the camera permission request to an image-capture intent. Results are fed back with
 * receiveResult. Saving writes the picture under files/works and passes its path to ShareActivity.
 */
package com.velraria.collage.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.AppTest;
import com.velraria.collage.R;
import com.velraria.collage.sticker.BitmapSticker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public class FrameEditingActivityTest extends AppTest {

    /**
     * Colours expected at pixel (5, 5) of the first and second frame bitmaps; FRAME_2 marks the
     * switch to list position 1.
     */
    private static final int FRAME_1 = Color.rgb(0x8D, 0x6E, 0x63);
    private static final int FRAME_2 = Color.rgb(0x00, 0x89, 0x7B);

    private FrameEditingActivity mActivity;
    private ImageView mMask;
    private View mFront;
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        mActivity = openEditor();
        mMask = mActivity.findViewById(R.id.foreground);
        mFront = mActivity.findViewById(R.id.sticker_view);
        mList = mActivity.findViewById(R.id.listFrame);
    }

    /**
     * Returns 0 (transparent) while no drawable is set; that differs from both opaque frame
     * constants, so waitFor keeps polling until a frame has loaded.
     */
    private int maskColor() {
        return mMask.getDrawable() == null ? 0 : ((BitmapDrawable) mMask.getDrawable()).getBitmap().getPixel(5, 5);
    }

    @Test
    public void showsTheFrameItWasOpenedWithSizedToTheScreen() {
        Bitmap frame = ((BitmapDrawable) mMask.getDrawable()).getBitmap();
        assertEquals(FRAME_1, frame.getPixel(5, 5));
        // The frame's centre is transparent, so the layers beneath show through it.
        assertEquals(Color.TRANSPARENT, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
        // 240 x 300 fitted to the screen's width, with both sticker layers the frame's size
        assertEquals(1233, frame.getWidth());
        // 240 x 300 scaled to a width of 1233 gives 1233 * 1.25 = 1541.25, so the height may round
        // to 1541 or 1542; hence the tolerance of 1.
        assertEquals(1541, frame.getHeight(), 1);
        // The mask, sticker and back layers must all match the frame bitmap's size for their
        // coordinates to line up.
        for (int id : new int[]{R.id.foreground, R.id.sticker_view, R.id.backView}) {
            assertEquals(frame.getWidth(), mActivity.findViewById(id).getWidth());
            assertEquals(frame.getHeight(), mActivity.findViewById(id).getHeight());
        }
    }

    @Test
    public void galleryPhotosBecomeStickersAndACancelledPickChangesNothing() throws Exception {
        Uri red = Uri.fromFile(photo(new File(mActivity.getCacheDir(), "red.png"), Color.RED));
        Uri blue = Uri.fromFile(photo(new File(mActivity.getCacheDir(), "blue.png"), Color.BLUE));
        mActivity.findViewById(R.id.btnPickImage).performClick();
        // The neutral button chooses the gallery; the started intent is kept and passed back as
        // the request in receiveResult.
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        Intent pick = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // A single pick arrives as the result's data URI and adds one sticker whose bitmap holds
        // that file's pixels.
        shadowOf(mActivity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(red));
        assertEquals(1, stickers(mFront).size());
        assertEquals(red, stickers(mFront).get(0).getDrawableUri());
        assertEquals(Color.RED, ((BitmapDrawable) stickers(mFront).get(0).getDrawable()).getBitmap().getPixel(1, 1));

        // A multi-pick arrives as ClipData. Red is picked again and added again, so the count goes
        // from 1 to 3 and the blue photo is last.
        Intent several = new Intent();
        several.setClipData(new ClipData("photos", new String[]{"image/png"}, new ClipData.Item(red)));
        several.getClipData().addItem(new ClipData.Item(blue));
        shadowOf(mActivity).receiveResult(pick, Activity.RESULT_OK, several);
        assertEquals(3, stickers(mFront).size());
        assertEquals(blue, stickers(mFront).get(2).getDrawableUri());

        // A cancelled result with null data leaves the three stickers as they were.
        shadowOf(mActivity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(3, stickers(mFront).size());
    }

    @Test
    public void cameraAsksForPermissionThenItsPictureBecomesASticker() throws Exception {
        mActivity.findViewById(R.id.btnPickImage).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.CAMERA, shadowOf(mActivity).getLastRequestedPermission().requestedPermissions[0]);
        // The request code is read back from the shadow so that the simulated result matches
        // whatever code the activity used.
        int requestCode = shadowOf(mActivity).getLastRequestedPermission().requestCode;

        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric shows no system permission dialog, so the grant is recorded in the shadow
        // and the callback is invoked directly.
        mActivity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output URI uses the app's FileProvider authority; its last path segment names the
        // file under cache/camera that the test writes next.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.velraria.collage.fileprovider", output.getAuthority());

        // The camera writes its picture where the app asked it to.
        photo(new File(mActivity.getCacheDir(), "camera/" + output.getLastPathSegment()), Color.GREEN);
        // The capture result carries no data, so the sticker can only come from the output URI the
        // activity handed to the camera.
        shadowOf(mActivity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(1, stickers(mFront).size());
        assertEquals(Color.GREEN, ((BitmapDrawable) stickers(mFront).get(0).getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void cameraPermissionRefusedForGoodOffersTheAppSettings() {
        mActivity.findViewById(R.id.btnPickImage).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        int requestCode = shadowOf(mActivity).getLastRequestedPermission().requestCode;
        // Takes any already queued started intent off the queue, so the later null check sees only
        // what follows the denial.
        shadowOf(mActivity).getNextStartedActivity();

        // A denial while the rationale may still be shown starts nothing. A denial with the
        // rationale off, the "don't ask again" case, shows a dialog whose positive button opens
        // this package's details page in settings.
        shadowOf(mActivity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        mActivity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        shadowOf(mActivity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        mActivity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.velraria.collage", settings.getDataString());
    }

    /**
     * Settles before the tap so the row is bound, and after it so the frame load and the hiding of
     * the list have run.
     */
    private void tapFrame(int position) {
        settle();
        mList.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    @Test
    public void frameListChangesTheFrameAndHides() throws Exception {
        mActivity.findViewById(R.id.btnFrame).performClick();
        idle();
        assertEquals(View.VISIBLE, mList.getVisibility());
        assertEquals(4, mList.getAdapter().getItemCount());

        tapFrame(1);
        // The new frame bitmap loads asynchronously, so the mask colour is polled until it becomes
        // FRAME_2.
        assertTrue(waitFor(() -> maskColor() == FRAME_2));
        assertEquals(View.GONE, mList.getVisibility());

        mActivity.findViewById(R.id.btnFrame).performClick();
        tapFrame(3);
        // Position 3 is locked; accepting the ad dialog brings no reward, so the toast shows and
        // the mask keeps FRAME_2.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No ad is available right now", ShadowToast.getTextOfLatestToast());
        assertEquals(FRAME_2, maskColor());

        // A touch outside the list hides it.
        long now = SystemClock.uptimeMillis();
        // A press at x 600, y 10 lands outside the list, and the activity's touch dispatch hides
        // the list.
        mActivity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 10, 0));
        settle();
        assertEquals(View.GONE, mList.getVisibility());

        // Back hides the list, and with the list hidden leaves the screen.
        mActivity.findViewById(R.id.btnFrame).performClick();
        idle();
        // The first back press only hides the visible list and keeps the screen; the second, with
        // the list gone, finishes the activity.
        mActivity.onBackPressed();
        settle();
        assertEquals(View.GONE, mList.getVisibility());
        assertFalse(mActivity.isFinishing());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void saveWritesThePictureAsShownAndOpensIt() throws Exception {
        mActivity.findViewById(R.id.btnSaveImage).performClick();
        Intent share = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The default of true makes a missing extra fail, so the editor must pass false
        // explicitly.
        assertFalse(share.getBooleanExtra("show_delete_button", true));
        File work = new File(share.getStringExtra("image_path"));
        assertEquals(new File(mActivity.getFilesDir(), "works"), work.getParentFile());

        Bitmap saved = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(work)));
        // The saved width equals the sticker layer's width, so the picture is written at on-screen
        // size.
        assertEquals(mFront.getWidth(), saved.getWidth());
        int border = saved.getPixel(5, 5);
        // Only the red channel of the border is compared, within 8, to allow for lossy encoding.
        // In the next check the tolerance applies to the packed ARGB int as one number, not per
        // channel: 0xFFF9F9F9 passes because it sits 0x060606 below white.
        assertEquals(Color.red(FRAME_1), Color.red(border), 8);
        assertEquals(Color.WHITE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), 0x080808);
    }
}
