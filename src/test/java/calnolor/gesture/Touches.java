package calnolor.gesture;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What a user does in the tests: strokes, keys, and a chosen wrong-entry sound. */
public final class Touches {
    /**
     * Points are x, y pairs: L runs down from (60, 60) to (60, 300), then right to (260, 300).
     */
    public static final int[] L = {60, 60, 60, 300, 260, 300};
    public static final int[] Z = {60, 60, 260, 60, 60, 300, 260, 300};

    /** Draws one stroke through the points, then lets the overlay's fade pass. */
    public static void stroke(View view, int... p) {
        long down = SystemClock.uptimeMillis();
        long time = down;
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        // Each segment gets ten moves 15 ms apart. L gives 20 moves, with the lift at 315 ms.
        for (int i = 2; i < p.length; i += 2) {
            for (int step = 1; step <= 10; step++) {
                time += 15;
                view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE,
                        p[i - 2] + (p[i] - p[i - 2]) * step / 10f, p[i - 1] + (p[i + 1] - p[i - 1]) * step / 10f, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, time + 15, MotionEvent.ACTION_UP, p[p.length - 2], p[p.length - 1], 0));
        // Runs the main looper one second ahead, so delayed work such as the fade finishes before
        // the next stroke.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Presses the keys under root that show each character, "R" being the reset key. */
    public static void type(View root, String keys) {
        for (char key : keys.toCharArray()) {
            // A character with no shown key leaves find null, and the click then throws
            // NullPointerException.
            find(root, key == 'R' ? "Reset" : String.valueOf(key)).performClick();
        }
    }

    /** The shown view under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        // The search is depth first, and the first match wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Chooses a wrong-entry sound; the returned list gets each player that plays it. */
    public static List<MediaPlayer> chooseSound(Context context) {
        Uri sound = Uri.parse("content://media/internal/audio/media/7");
        SettingsActivity.getPrefs(context).edit().putString("sound", sound.toString()).commit();
        // ShadowMediaPlayer needs media info for a data source before a player can use it. This
        // one lasts 60 seconds and prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> played = new ArrayList<>();
        // The listener catches every player created after this call.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(player));
        return played;
    }
}
