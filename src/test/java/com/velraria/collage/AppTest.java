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
import com.velraria.collage.sticker.Sticker;
import com.velraria.collage.sticker.StickerView;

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
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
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
     * Lets a second pass on the main looper: animations and fades end.
     */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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

    /**
     * The stickers of a sticker layer, bottom first.
     */
    @SuppressWarnings("unchecked")
    protected static List<Sticker> stickers(View stickerView) throws Exception {
        Field field = StickerView.class.getDeclaredField("mStickers");
        field.setAccessible(true);
        return (List<Sticker>) field.get(stickerView);
    }

    /**
     * A photo of one colour, written as a PNG file.
     */
    protected static File photo(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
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
