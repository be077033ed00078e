/*
 * Tests the lock-screen editor under Robolectric with synthetic touches. drag and tap move or
 * press views, and tapForDialog returns whatever dialog a tap opened. Results are checked both on
 * the views and in the shared preferences or EditorSettings getters. Starting a second editor
 * shows what persisted. prefs is the same store SettingsActivity uses, so tests can seed values
 * before calling start.
 */
package calnolor.gesture.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import calnolor.gesture.R;
import calnolor.gesture.SettingsActivity;
import calnolor.gesture.Touches;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = SettingsActivity.getPrefs(context);

    static EditorActivity start() {
        return Robolectric.buildActivity(EditorActivity.class).setup().get();
    }

    /** A finger put down on view, moved by (dx, dy) in steps of 5 pixels, and lifted. */
    static void drag(View view, int dx, int dy) {
        long down = SystemClock.uptimeMillis();
        // The move count is the larger distance over 5, truncated. A drag of (40, 0) gives 8 moves
        // of 5 pixels. A drag under 5 pixels, or (0, 0), gives none, which leaves only the down
        // and up events and skips the loop, so no division by zero occurs.
        int steps = Math.max(Math.abs(dx), Math.abs(dy)) / 5;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= steps; i++) {
            // Move times start half a second after the down event. The up event comes at 600 ms,
            // after the last move whenever there are fewer than 100 steps.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 500 + i, MotionEvent.ACTION_MOVE, 100 + dx * i / steps, 100 + dy * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        // Work the views post with a delay of up to a second runs before the caller checks
        // anything.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A quick tap, or a press and release of a stepper button. */
    static void tap(View view) {
        drag(view, 0, 0);
    }

    static Dialog tapForDialog(View view) {
        tap(view);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theEditorPlacesAndStylesTheLockScreen() {
        EditorActivity editor = start();
        // Starting the editor shows a help dialog, which is closed with its positive button before
        // the editing begins.
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TextView slider = (TextView) editor.findViewById(R.id.slider);
        int left = slider.getLeft();
        drag(slider, 40, 0);
        // A 40-pixel drag moves the slider 30 pixels: the first 10 pixels of travel do not move
        // it.
        assertEquals(left + 30, slider.getLeft());

        Dialog clock = tapForDialog(editor.findViewById(R.id.dt));
        assertTrue(clock instanceof DateTimeDialog);
        tap(clock.findViewById(R.id.time_inc));
        // One tap of the increase button leaves the stored time size at 65.
        assertEquals(65f, EditorSettings.getTimeSize(context), 0);

        editor.findViewById(R.id.settings).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the battery item, as if that item
        // were chosen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.battery));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BatteryDialog);

        // Clearing the dialog record means the check below sees only dialogs opened by the new
        // editor.
        ShadowDialog.reset();
        EditorActivity again = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(left + 30, again.findViewById(R.id.slider).getLeft());
        // The stored size is in scaled pixels, so the text size equals 65 times scaledDensity,
        // checked within half a pixel.
        assertEquals(65f * context.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) again.findViewById(R.id.time)).getTextSize(), 0.5f);
    }

    @Test
    public void aDragNeedsTenPixelsAndItsSaverKeepsThePosition() {
        // dt_v is seeded here so the drag below can be seen to remove it.
        prefs.edit().putBoolean("dt_v", true).commit();
        EditorActivity editor = start();
        // Five pixels is below the ten-pixel threshold, so no position is saved.
        drag(editor.findViewById(R.id.slider), 5, 0);
        assertFalse(prefs.contains("msg_x"));
        View clock = editor.findViewById(R.id.dt);
        int top = clock.getTop();
        drag(clock, 0, 60);
        // A 60-pixel drag, less the first 10 pixels, stores the top 50 pixels lower.
        assertEquals(top + 50, prefs.getInt("dt_y", 0));
        assertFalse(prefs.contains("dt_v"));

        View battery = editor.getBatteryView();
        drag(battery, 0, -60);
        // After a drag, the battery's stored y matches its laid-out top.
        assertEquals(battery.getTop(), prefs.getInt("battery_y", 0));
        BatteryDialog panel = (BatteryDialog) tapForDialog(battery);
        panel.findViewById(R.id.reset_position).performClick();
        assertFalse(prefs.contains("battery_y"));
        // Resetting removes the stored y and aligns the view to the parent's bottom again.
        assertTrue(((RelativeLayout.LayoutParams) battery.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
    }

    @Test
    public void theBatteryStepsByEightBetween24And72AndCanBeHidden() {
        // The battery starts hidden at size 64.
        prefs.edit().putBoolean("show_battery", false).putFloat("battery_size", 64).commit();
        EditorActivity editor = start();
        // While hidden, the editor holds no battery view at all.
        assertNull(editor.getBatteryView());
        // The id passed to showDialog opens the battery panel, as the cast below confirms.
        editor.showDialog(60323);
        BatteryDialog panel = (BatteryDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) panel.findViewById(R.id.show_battery)).setChecked(true);
        assertNotNull(editor.getBatteryView());
        tap(panel.findViewById(R.id.inc));
        tap(panel.findViewById(R.id.inc));
        // The first tap raises 64 to 72, and the second is held at 72.
        assertEquals(72f, EditorSettings.getBatterySize(context), 0);
        // Six steps of 8 take 72 down to 24, and the seventh is held there.
        for (int i = 0; i < 7; i++) {
            tap(panel.findViewById(R.id.dec));
        }
        assertEquals(24f, EditorSettings.getBatterySize(context), 0);
        ((CheckBox) panel.findViewById(R.id.show_battery)).setChecked(false);
        // Unchecking the box after the view exists hides it with GONE rather than removing it.
        assertEquals(View.GONE, editor.getBatteryView().getVisibility());
        // decreaseSize returns 1 unchanged rather than stepping it down by eight.
        assertEquals(1f, EditorSettings.decreaseSize(1f), 0);
    }

    @Test
    public void theClockPanelKeepsFormatsAndColours() {
        // 99 is not a listed format, and the spinner falls back to position 0.
        prefs.edit().putString("date_format2", "99").commit();
        EditorActivity editor = start();
        Dialog clock = tapForDialog(editor.findViewById(R.id.dt));
        Spinner formats = (Spinner) clock.findViewById(R.id.date_format);
        assertEquals(0, formats.getSelectedItemPosition());
        formats.setSelection(6);
        // Idling lets the spinner's selection listener run before the stored value is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("6", prefs.getString("date_format2", null));
        // Format position 6 shows the date as four digits, two digits and two digits joined by
        // hyphens.
        assertTrue(((TextView) editor.findViewById(R.id.date)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));

        ((CheckBox) clock.findViewById(R.id.time_format)).setChecked(false);
        // With the box unchecked, the time shows hours, minutes and a trailing part with no
        // digits.
        assertTrue(((TextView) editor.findViewById(R.id.time)).getText().toString().matches("\\d+:\\d\\d \\D+"));
        assertFalse(EditorSettings.isTimeFormat(context));

        clock.findViewById(R.id.time_color).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The hex field is found by its starting text, white.
        TextView hex = Touches.find(picker, "#FFFFFFFF");
        hex.setText("not a colour");
        Touches.find(picker, "OK").performClick();
        // Text that is not a colour keeps the picker open and stores nothing.
        assertFalse(prefs.contains("time_color"));
        hex.setText("#FF00FF00");
        Touches.find(picker, "OK").performClick();
        assertEquals(0xFF00FF00, ((TextView) editor.findViewById(R.id.time)).getCurrentTextColor());
        assertEquals(0xFF00FF00, prefs.getInt("time_color", 0));
    }

    @Test
    public void anEmptyMessageShowsTheDefaultOfTheLockType() {
        EditorActivity editor = start();
        Dialog panel = tapForDialog(editor.findViewById(R.id.slider));
        // The panel's text field has the same id as the editor's slider, so it is looked up within
        // the panel.
        EditText text = (EditText) panel.findViewById(R.id.slider);
        text.setText("Hello");
        // The DONE action applies the typed message to the editor's slider.
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Hello", ((TextView) editor.findViewById(R.id.slider)).getText().toString());
        text.setText("");
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An empty message shows the default for the slide lock.
        assertEquals("Slide to unlock", ((TextView) editor.findViewById(R.id.slider)).getText().toString());
        prefs.edit().putBoolean("use_gesture", true).commit();
        // With use_gesture on, the default becomes the gesture message.
        assertEquals("Draw gesture to unlock", EditorSettings.getSliderMessageOrDefault(context));
    }
}
