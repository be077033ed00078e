/*
 * Drives the settings list under Robolectric by clicking its entries, following the activities
 * they start and handing results back by hand through the activity's shadow. The outcome is then
 * read through the static getters of SettingsActivity and SettingsSoundActivity, which other
 * screens also use. toggleGestureLock chains the whole round trip: click the first entry, run the
 * gesture screen it starts, and return that screen's own result code and data.
 */
package calnolor.gesture;

import static calnolor.gesture.Touches.L;
import static calnolor.gesture.Touches.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Clicks "Gesture lock", draws L in the gesture screen it opens and hands back its result. */
    private static void toggleGestureLock(SettingsActivity settings) {
        ListView list = settings.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(GestureActivity.class.getName(), intent.getComponent().getClassName());
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
        stroke(GestureActivityTest.overlay(gesture), L);
        // A gesture screen still open after one stroke gets L a second time, as when a new gesture
        // is drawn and confirmed. One that finished after the first stroke is left as it is.
        if (!gesture.isFinishing()) {
            stroke(GestureActivityTest.overlay(gesture), L);
        }
        // The gesture screen's real result code and data are passed on, so the settings screen
        // acts on what that screen decided rather than on a fixed result.
        shadowOf(settings).receiveResult(intent, shadowOf(gesture).getResultCode(), shadowOf(gesture).getResultIntent());
    }

    @Test
    public void gestureLockTurnsOnAndOffThroughTheGestureScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Building the settings screen also starts LockService.
        assertEquals(LockService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
        @SuppressWarnings("deprecation")
        CheckBoxPreference box = (CheckBoxPreference) settings.findPreference("use_gesture");

        // No gesture exists yet, so the first round trip draws and saves L and turns the lock on.
        toggleGestureLock(settings);
        assertTrue(box.isChecked());
        assertTrue(SettingsActivity.usesGestureLock(context));
        assertTrue(SettingsActivity.hasGesture(context));

        // The second round trip turns the lock off. hasGesture is not checked afterwards.
        toggleGestureLock(settings);
        assertFalse(box.isChecked());
        assertFalse(SettingsActivity.usesGestureLock(context));
    }

    @Test
    public void theBoxStaysAsItIsUntilTheGestureScreenSaysOk() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Turning the lock on asks the gesture screen for state true.
        assertTrue(intent.getBooleanExtra("extra.GESTURE_STATE", false));
        // A cancelled result leaves the preference off, whatever the box showed while the gesture
        // screen was open.
        shadowOf(settings).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertFalse(SettingsActivity.usesGestureLock(context));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.getListView();
        String[] screens = {PasswordActivity.class.getName(), "calnolor.gesture.editor.EditorActivity",
                SettingsSoundActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            // Entries 3, 4 and 5 are clicked, with the index passed as both position and id. In
            // order they open the password, editor and sound screens.
            list.performItemClick(list.getChildAt(3 + i), 3 + i, 3 + i);
            assertEquals(screens[i], shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theSettingsThatOtherScreensRead() {
        // Fresh preferences hold no password, so the getter gives null.
        assertNull(SettingsActivity.getRecoveryPassword(context));
        SettingsActivity.savePassword(context, "2468");
        assertEquals("2468", SettingsActivity.getRecoveryPassword(context));

        assertFalse(SettingsActivity.hasGesture(context));
        assertTrue(SettingsActivity.isGestureVisible(context));
        assertTrue(SettingsActivity.isModeIconEnabled(context));

        // The wrong-entry sound is silent by default and when silence is chosen
        Robolectric.buildActivity(SettingsSoundActivity.class).setup();
        assertNull(SettingsSoundActivity.getSound(context));
        assertFalse(SettingsSoundActivity.isKeyFeedbackEnabled(context));
        // An empty string reads back as null, the same as an unset value.
        SettingsActivity.getPrefs(context).edit().putString("sound", "").commit();
        assertNull(SettingsSoundActivity.getSound(context));
        SettingsActivity.getPrefs(context).edit().putString("sound", "content://settings/system/notification_sound").commit();
        assertEquals(Uri.parse("content://settings/system/notification_sound"), SettingsSoundActivity.getSound(context));
    }
}
