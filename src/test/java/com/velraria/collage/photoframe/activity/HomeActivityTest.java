package com.velraria.collage.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.velraria.collage.AppTest;
import com.velraria.collage.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeActivityTest extends AppTest {

    /**
     * The launcher intent opens the home screen; the README's start command runs this test for its
     * picture, target/screens/home.png.
     */
    @Test
    public void appStartsOnHomeScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velraria.collage");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        HomeActivity home = start(HomeActivity.class, launch);

        // The toolbar is the action bar: it shows the activity's title.
        assertEquals("Collage Photo Frame", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Start", ((Button) home.findViewById(R.id.btnstart)).getText().toString());
        assertEquals("My Creations", ((Button) home.findViewById(R.id.btncreation)).getText().toString());
        assertTrue(saveScreen(home, "home").length() > 0);
    }
}
