package com.velraria.collage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the device's part in starting the app (Picasso's provider), screens of a
 * phone's size drawn for real, and waiting for the image loaders' threads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public abstract class AppTest {

    @Before
    public void setUpDevice() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the background threads and the main looper run until the condition holds.
     */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /**
     * Clicks a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog shown last.
     */
    protected static void clickDialogButton(int which) {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    protected static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves what the activity shows as target/screens/NAME.png.
     */
    protected static File saveScreen(Activity activity, String name) throws Exception {
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
