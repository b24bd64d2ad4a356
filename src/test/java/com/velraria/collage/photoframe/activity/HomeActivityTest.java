/*
 * Starts HomeActivity from the package's launch intent, which also checks that it is the launcher
 * entry. The tests cover the toolbar title and button labels, the two buttons opening the frame
 * browser and saved works, and the toolbar menu items. Those items start view intents and a share
 * chooser. Back asks for confirmation before the activity finishes.
 */
package com.velraria.collage.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.velraria.collage.AppTest;
import com.velraria.collage.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends AppTest {

    private HomeActivity mHome;

    @Before
    public void startApp() {
        // Takes the launch intent from the package manager, so the test fails if another activity
        // becomes the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velraria.collage");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        mHome = start(HomeActivity.class, launch);
    }

    /**
     * The README's start command runs this test for its picture, target/screens/home.png.
     */
    @Test
    public void appStartsOnHomeScreen() throws Exception {
        // The toolbar is the action bar: it shows the activity's title.
        assertEquals("Collage Photo Frame", ((Toolbar) mHome.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Start", ((Button) mHome.findViewById(R.id.btnstart)).getText().toString());
        assertEquals("My Creations", ((Button) mHome.findViewById(R.id.btncreation)).getText().toString());
        // saveScreen returns the written file; a non-empty length shows the screenshot was
        // written.
        assertTrue(saveScreen(mHome, "home").length() > 0);
    }

    @Test
    public void buttonsOpenFrameBrowserAndSavedWorks() {
        mHome.findViewById(R.id.btnstart).performClick();
        assertEquals(BrowseFrameActivity.class.getName(),
                shadowOf(mHome).getNextStartedActivity().getComponent().getClassName());
        mHome.findViewById(R.id.btncreation).performClick();
        assertEquals(MyWorkActivity.class.getName(),
                shadowOf(mHome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuEntriesOpenStorePrivacyAndShare() {
        Toolbar toolbar = mHome.findViewById(R.id.toolbar);

        // performIdentifierAction fires the item as a tap would. Each result is read at once,
        // because getNextStartedActivity removes intents from the queue in the order they were
        // started.
        toolbar.getMenu().performIdentifierAction(R.id.menuMoreApps, 0);
        assertEquals("https://play.google.com/store/apps/developer?id=Velraria",
                shadowOf(mHome).getNextStartedActivity().getDataString());
        toolbar.getMenu().performIdentifierAction(R.id.menuRateUs, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.velraria.collage",
                shadowOf(mHome).getNextStartedActivity().getDataString());
        toolbar.getMenu().performIdentifierAction(R.id.menuPrivacy, 0);
        Intent privacy = shadowOf(mHome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://velraria.com/privacy-policy", privacy.getDataString());

        toolbar.getMenu().performIdentifierAction(R.id.menuShare, 0);
        Intent chooser = shadowOf(mHome).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT; only the end of the text
        // is fixed, so the wording before the store link may change.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.velraria.collage"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        // The negative button closes the dialog and keeps the activity; on the second back press
        // the positive button finishes it.
        mHome.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(mHome.isFinishing());

        mHome.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(mHome.isFinishing());
    }
}
