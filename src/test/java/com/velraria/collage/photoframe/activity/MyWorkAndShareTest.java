/*
 * Tests the saved-works list and the share screen against real files under files/works. work
 * writes a blue picture there with a chosen modification time, and that time sets its place in
 * MyWorkActivity's list. openShare starts ShareActivity with the image_path and show_delete_button
 * extras. The tests cover the empty state and newest-first order, opening a work, sharing through
 * a content URI, the banner depending on SUBSCRIBED, and confirmed deletion.
 */
package com.velraria.collage.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.AppTest;
import com.velraria.collage.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class MyWorkAndShareTest extends AppTest {

    /**
     * The same directory the editor saves into, as the save test checks.
     */
    private final File mWorks = new File(RuntimeEnvironment.getApplication().getFilesDir(), "works");

    private File work(String name, long modified) throws Exception {
        File file = photo(new File(mWorks, name), Color.BLUE);
        // Times are in milliseconds: 1_000_000_000_000 against 1_500_000_000_000 makes new.jpg the
        // newer file; the boolean result of setLastModified is not checked.
        file.setLastModified(modified);
        return file;
    }

    private ShareActivity openShare(File work, boolean showDelete) {
        return start(ShareActivity.class, new Intent().putExtra("image_path", work.getPath())
                .putExtra("show_delete_button", showDelete));
    }

    @Test
    public void myWorksListsTheSavedPicturesNewestFirstAndOpensOne() throws Exception {
        // Built through a controller rather than start so the test can pause and resume it;
        // resuming rereads the directory and picks up files written after setup.
        ActivityController<MyWorkActivity> controller = Robolectric.buildActivity(MyWorkActivity.class).setup();
        MyWorkActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.listMyWorks);
        View empty = activity.findViewById(R.id.emptyContainer);
        // With no files yet, the empty view shows and the list stays gone.
        assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.getVisibility());

        work("old.jpg", 1_000_000_000_000L);
        File newer = work("new.jpg", 1_500_000_000_000L);
        controller.pause().resume();
        assertTrue(waitFor(() -> list.getVisibility() == View.VISIBLE));
        settle();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adProgress).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 must be new.jpg, and the click below confirms it through image_path.
        ImageView preview = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.preview);
        assertTrue(waitFor(() -> preview.getDrawable() != null));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newer.getPath(), share.getStringExtra("image_path"));
        // Opened from the list, the delete button is requested; the default false makes a missing
        // extra fail.
        assertTrue(share.getBooleanExtra("show_delete_button", false));
    }

    @Test
    public void shareSendsThePictureToOtherAppsAndTheBannerNeedsNoSubscription() throws Exception {
        File work = work("shared.jpg", 1_000_000_000_000L);
        ShareActivity activity = openShare(work, false);
        ImageView preview = activity.findViewById(R.id.preview);
        assertTrue(waitFor(() -> preview.getDrawable() != null));
        assertEquals(View.GONE, activity.findViewById(R.id.btnDelete).getVisibility());
        // Without a subscription, one banner view is added to the container.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A file in files/works maps to the fileprovider "works" path, and the read-grant flag
        // lets the receiving app open that URI.
        assertEquals(Uri.parse("content://com.velraria.collage.fileprovider/works/shared.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // After the synchronous commit, a newly opened share screen adds no banner.
        activity.getSharedPreferences("com.velraria.collage", 0).edit().putString("SUBSCRIBED", "TRUE").commit();
        activity = openShare(work, false);
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void deleteAsksThenRemovesThePicture() throws Exception {
        File work = work("deleted.jpg", 1_000_000_000_000L);
        ShareActivity activity = openShare(work, true);

        activity.findViewById(R.id.btnDelete).performClick();
        // The negative button keeps both the file and the screen; the positive one deletes the
        // file and finishes the activity.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(work.exists());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btnDelete).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(work.exists());
        assertTrue(activity.isFinishing());
        // A new works screen then shows the empty view, since the only saved picture has been
        // removed.
        View empty = start(MyWorkActivity.class, new Intent()).findViewById(R.id.emptyContainer);
        assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE));
    }
}
