/*
 * Renders whatever the launched screen or service shows. After starting it, the main looper is
 * idled so posted work, dialogs and broadcast delivery happen first. Every view in Robolectric's
 * window manager is then drawn onto one screen-sized bitmap, with the base application window
 * first, and the bitmap is saved as PNG. printTexts walks each window depth-first and prints every
 * non-empty text of a shown TextView.
 */
package calnolor.gesture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Starts the program on its Robolectric host: `mvn -q test -Dtest=Start` opens the launcher
 * activity, -Dactivity=CLASS another declared one, and -Dscreen=lock sends the screen-off broadcast
 * to a running LockService. It writes what is shown to target/screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if ("lock".equals(System.getProperty("screen"))) {
            // The service is created and started before the screen-off broadcast is sent, so it is
            // already running when the broadcast goes out.
            Robolectric.buildService(LockService.class).create().startCommand(0, 1);
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        } else {
            // An empty default means no -Dactivity was given, so the launcher intent is used.
            String name = System.getProperty("activity", "");
            Intent intent = name.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setComponent(new ComponentName(app, name));
            // The class is named by the intent's component. Class.forName fails for an unknown
            // name, and asSubclass throws ClassCastException for a class that is not an Activity.
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class), intent).setup();
        }
        // Runs the main looper's pending tasks so the windows read below are complete.
        shadowOf(Looper.getMainLooper()).idle();

        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The list is copied because it is sorted next. The key is false only for the base
        // application window, and false sorts before true. List.sort is stable, so the other
        // windows keep their returned order above it.
        List<View> windows = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews());
        // A screen's own window goes below the dialogs that belong to it
        windows.sort(Comparator.comparing(window -> ((WindowManager.LayoutParams) window.getLayoutParams()).type
                != WindowManager.LayoutParams.TYPE_BASE_APPLICATION));
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (View window : windows) {
            // Windows smaller than the screen, such as dialogs, show centred
            int save = canvas.save();
            // Offsets are half the leftover space. For example, a 400-pixel-wide window on a
            // 1080-pixel screen is shifted right by 340, while a full-screen window is shifted by
            // 0.
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            // Restoring the saved state keeps this window's offset from adding to the next one's.
            canvas.restoreToCount(save);
            printTexts(window);
        }
        // FileOutputStream throws FileNotFoundException if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * A view that is not shown has no shown descendants, so returning early skips the whole hidden
     * subtree. Views with empty text are passed over, but their children are still visited.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
