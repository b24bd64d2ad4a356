package com.velraria.collage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.squareup.picasso.PicassoProvider;
import com.velraria.collage.photoframe.activity.FrameEditingActivity;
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
import java.util.Map;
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
        // FileProvider keeps the folders it serves in a static cache, while each test has its own.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /**
     * The editing screen on frame_1, once the frame is shown.
     */
    protected static FrameEditingActivity openEditor() throws Exception {
        FrameEditingActivity editor = start(FrameEditingActivity.class,
                new Intent().putExtra("frame", R.drawable.frame_1));
        ImageView mask = editor.findViewById(R.id.foreground);
        if (!waitFor(() -> mask.getDrawable() != null)) throw new AssertionError("no frame shown");
        settle();
        return editor;
    }

    /**
     * Picks a photo of one colour from the gallery on the editing screen.
     */
    protected static Uri addPhoto(FrameEditingActivity editor, int color) throws Exception {
        Uri photo = Uri.fromFile(photo(new File(editor.getCacheDir(), color + ".png"), color));
        editor.findViewById(R.id.btnPickImage).performClick();
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(photo));
        idle();
        return photo;
    }

    /**
     * A touch at (x, y) in the view's own coordinates; a tap is ACTION_DOWN then ACTION_UP.
     */
    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    protected static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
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
