/*
 * Robolectric tests of the lock screen as LockService shows it. They send screen-off broadcasts
 * and find the new window in the shadow window manager's list of added views. Touches and strokes
 * then drive the slide pager, the gesture panel and the recovery passcode until the window is
 * removed. One service per test instance is built and reused, so every broadcast in a test reaches
 * the same receiver. onlyTheFirstUnlockActs uses a Locker directly to check that a second unlock
 * does nothing and that no receivers remain registered.
 */
package calnolor.gesture;

import static calnolor.gesture.Touches.L;
import static calnolor.gesture.Touches.Z;
import static calnolor.gesture.Touches.find;
import static calnolor.gesture.Touches.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LockerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<View> windows() {
        // Views added to the window manager and not yet removed, in the order they were added.
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private LockService service;

    /** Turns the screen off with LockService running, and returns the lock screen's window. */
    private View screenOff() {
        // Built lazily, so one test can turn the screen off several times against one service.
        if (service == null) {
            service = Robolectric.buildService(LockService.class).create().get();
        }
        int before = windows().size();
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the main looper, so the looper is idled before the windows
        // are counted.
        ShadowLooper.idleMainLooper();
        // One window per screen-off; it sits at the old size index because new views are appended.
        assertEquals(before + 1, windows().size());
        return windows().get(before);
    }

    /**
     * Depth-first search that returns the first overlay found, or null.
     */
    private static GestureOverlayView overlay(View view) {
        if (view instanceof GestureOverlayView) {
            return (GestureOverlayView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GestureOverlayView found = overlay(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void saveGestureLock() {
        GestureActivity setter = GestureActivityTest.start(true);
        stroke(GestureActivityTest.overlay(setter), L);
        stroke(GestureActivityTest.overlay(setter), L);
        // use_gesture is turned on directly, skipping the check box and its round trip through
        // GestureActivity.
        SettingsActivity.getPrefs(context).edit().putBoolean("use_gesture", true).commit();
    }

    @Test
    public void aSwipeToEitherSideUnlocksTheSlideLock() {
        // 1 swipes right from x 0 and -1 swipes left from x 320; each pass needs a fresh window,
        // because the last one was unlocked.
        for (int side : new int[] {1, -1}) {
            View window = screenOff();
            assertNotNull(find(window, "Slide to unlock"));
            // The window's first child is taken as the pager.
            View pager = ((ViewGroup) window).getChildAt(0);
            long down = SystemClock.uptimeMillis();
            int start = side > 0 ? 0 : 320;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, start, 200, 0));
            // Twenty moves of 25 px, 20 ms apart, reach 500 px from the start at 400 ms; the up
            // event at 500 ms lands on the same x.
            for (int i = 1; i <= 20; i++) {
                pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, start + side * 25 * i, 200, 0));
            }
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, start + side * 500, 200, 0));
            assertFalse(windows().contains(window));
        }
    }

    @Test
    public void theSavedGestureUnlocksTheGestureLock() {
        saveGestureLock();
        View window = screenOff();
        assertNotNull(find(window, "Draw gesture to unlock"));
        // Z is refused, so the window stays; the saved L then removes it.
        stroke(overlay(window), Z);
        assertTrue(windows().contains(window));
        stroke(overlay(window), L);
        assertFalse(windows().contains(window));
    }

    @Test
    public void aRefusedGestureOffersTheRecoveryPasscode() {
        saveGestureLock();
        SettingsActivity.savePassword(context, "1234");
        ViewGroup window = (ViewGroup) screenOff();
        // Counted before the refusal, to measure what the refusal adds.
        int children = window.getChildCount();
        stroke(overlay(window), Z);
        // The refusal is expected to add two children, with the toggle last.
        ImageView toggle = (ImageView) window.getChildAt(window.getChildCount() - 1);
        assertEquals(children + 2, window.getChildCount());
        // Each click switches between passcode and gesture: the first hides the overlay and shows
        // the gesture icon, the second shows the overlay again, and the third goes back to the
        // passcode.
        toggle.performClick();
        assertFalse(overlay(window).isShown());
        assertEquals(DrawableRes.gesture, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertTrue(overlay(window).isShown());
        toggle.performClick();
        // A wrong code keeps the window; the saved code removes it.
        Touches.type(window, "0000");
        assertTrue(windows().contains(window));
        Touches.type(window, "1234");
        assertFalse(windows().contains(window));
    }

    @Test
    public void onlyTheFirstUnlockActs() {
        // Built without LockService, so no screen-off receiver is registered in this test.
        Locker locker = new Locker(context);
        locker.show();
        ShadowLooper.idleMainLooper();
        assertTrue(locker.isShowing());
        locker.unlock();
        // The second call returns early on the cleared flag instead of removing a detached window.
        locker.unlock();
        assertFalse(locker.isShowing());
        assertTrue(windows().isEmpty());
        // The clock and the battery stop following their broadcasts
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }
}
