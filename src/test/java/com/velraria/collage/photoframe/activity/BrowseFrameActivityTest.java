/*
 * Drives the frame browser screen under Robolectric, started fresh before each test with an empty
 * intent. Items are read through the RecyclerView's view holders, so the tests depend on the first
 * four rows being laid out and bound. The tests check which frames show the locked overlay, and
 * that an unlocked frame starts the editor with its drawable id as the "frame" extra. They also
 * check that a locked frame's ad request ends in a toast without unlocking anything, and how
 * connectivity broadcasts rebind the adapter. The last test reads a private field by reflection to
 * see whether views built by the factories create a native-ads manager.
 */
package com.velraria.collage.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.collage.AppTest;
import com.velraria.collage.R;
import com.velraria.collage.photoframe.common.AdapterFactory;
import com.velraria.collage.photoframe.common.ViewMvcFactory;
import com.velraria.collage.view.common.ObservableViewMvc;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class BrowseFrameActivityTest extends AppTest {

    private BrowseFrameActivity mActivity;
    private RecyclerView mList;

    @Before
    public void startScreen() {
        mActivity = start(BrowseFrameActivity.class, new Intent());
        mList = mActivity.findViewById(R.id.listFrame);
    }

    /**
     * Throws NullPointerException when the position has no bound view holder, for example before
     * layout or off-screen; the tests only ask for positions 0 to 3.
     */
    private View item(int position) {
        return mList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheFrameListWithLockedFrames() throws Exception {
        assertEquals(View.VISIBLE, mList.getVisibility());
        assertEquals(View.GONE, mActivity.findViewById(R.id.adProgress).getVisibility());
        assertEquals(4, mList.getAdapter().getItemCount());
        // Indexed by adapter position: frames 0 and 1 show no lock overlay, and frames 2 and 3 do.
        int[] lockedVisibility = {View.GONE, View.GONE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < 4; i++) {
            assertEquals(lockedVisibility[i], item(i).findViewById(R.id.lockedContainer).getVisibility());
        }
        // Previews load asynchronously, so the test polls with waitFor until the last row has a
        // drawable instead of asserting at once.
        assertTrue(waitFor(() -> ((ImageView) item(3).findViewById(R.id.preview)).getDrawable() != null));

        ActionBar actionBar = mActivity.getSupportActionBar();
        // Masks the display options to check that the up arrow is enabled; clicking
        // android.R.id.home must then finish the activity.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(mActivity).clickMenuItem(android.R.id.home);
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void unlockedFrameOpensTheEditor() {
        item(1).performClick();
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(FrameEditingActivity.class.getName(), started.getComponent().getClassName());
        // Adapter positions start at 0 while the drawable names start at 1, so position 1 carries
        // R.drawable.frame_2; the default 0 makes a missing extra fail the check.
        assertEquals(R.drawable.frame_2, started.getIntExtra("frame", 0));
    }

    @Test
    public void lockedFrameAsksForAnAdThatNeverRewards() {
        item(2).performClick();
        // The positive button of the unlock dialog asks for a rewarded ad; no reward arrives, so
        // the toast shows, nothing starts and row 2 keeps its lock.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No ad is available right now", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertEquals(View.VISIBLE, item(2).findViewById(R.id.lockedContainer).getVisibility());
    }

    @Test
    public void networkChangeRebindsOrSaysThereIsNoConnection() {
        // A one-element array lets the anonymous observer count onChanged calls in a local it
        // captures.
        final int[] rebinds = {0};
        mList.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebinds[0]++;
            }
        });
        ConnectivityManager connectivity = mActivity.getSystemService(ConnectivityManager.class);

        // With a network present, the broadcast makes the adapter report one full data change and
        // no toast appears; idle() runs the main looper so the receiver has run before the checks.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(1, rebinds[0]);
        assertNull(ShadowToast.getTextOfLatestToast());

        // With no active network, the same broadcast leaves the count at 1 and shows the
        // no-connection toast instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(1, rebinds[0]);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Both lists load native ads for users without SUBSCRIBED = "TRUE"; the stand-in has none, and
     * the list stays as it was.
     */
    @Test
    public void listsLoadNativeAdsOnlyWithoutSubscription() throws Exception {
        // Builds new views from the activity's inflater outside the screen; idle() lets pending
        // work run before the check that the visible list still has 4 items.
        ViewMvcFactory views = new ViewMvcFactory(LayoutInflater.from(mActivity));
        AdapterFactory adapters = new AdapterFactory(mActivity);
        idle();
        assertEquals(4, mList.getAdapter().getItemCount());
        assertNotNull(nativeAdsManager(views.getBrowseFrameView(null, adapters)));
        assertNotNull(nativeAdsManager(views.getMyWorkView(null, adapters)));

        // commit() writes synchronously, so the views built on the next lines already see
        // SUBSCRIBED as "TRUE" and leave the manager null.
        mActivity.getSharedPreferences("com.velraria.collage", 0).edit().putString("SUBSCRIBED", "TRUE").commit();
        assertNull(nativeAdsManager(views.getBrowseFrameView(null, adapters)));
        assertNull(nativeAdsManager(views.getMyWorkView(null, adapters)));
    }

    /**
     * getDeclaredField looks only at fields declared on the view's concrete class, not its
     * superclasses, and throws NoSuchFieldException when the field is absent.
     */
    private static Object nativeAdsManager(ObservableViewMvc<?> view) throws Exception {
        Field field = view.getClass().getDeclaredField("mNativeAdsManager");
        field.setAccessible(true);
        return field.get(view);
    }
}
