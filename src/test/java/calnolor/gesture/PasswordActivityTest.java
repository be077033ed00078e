/*
 * Exercises the recovery-password screen under Robolectric by pressing its on-screen keys through
 * Touches and checking what SettingsActivity stores afterwards. start builds the screen either for
 * setting a password or, with the check extra, for checking one. keypad gives the view that keys
 * and prompts are searched under. assertOk confirms the screen closed with RESULT_OK. All tests
 * share the application's preferences through context, so a test that needs an existing password
 * or gesture saves it before calling start.
 */
package calnolor.gesture;

import static calnolor.gesture.Touches.find;
import static calnolor.gesture.Touches.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * When check is false no extra is added at all, rather than a false one. setup() runs the
     * activity through create, start and resume, so the keypad is laid out and clickable before it
     * is returned.
     */
    static PasswordActivity start(boolean check) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class);
        if (check) {
            intent.putExtra("extra.CHECK", true);
        }
        return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
    }

    static View keypad(Activity activity) {
        return activity.findViewById(IdRes.root);
    }

    /**
     * Both checks are needed: a screen that finishes with a cancelled result would pass the first
     * one alone.
     */
    static void assertOk(PasswordActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aNewPasswordIsEnteredTwiceAndSaved() {
        PasswordActivity activity = start(false);
        assertNotNull(find(keypad(activity), "Enter a new password"));
        // Four digits are enough to move from the first prompt to the confirmation prompt, so the
        // length used with no choice made is four.
        type(keypad(activity), "1234");
        assertNotNull(find(keypad(activity), "Confirm the new password"));
        type(keypad(activity), "1234");
        assertOk(activity);
        assertEquals("1234", SettingsActivity.getRecoveryPassword(context));
    }

    @Test
    public void aDifferentConfirmationAsksForANewPasswordAgain() {
        PasswordActivity activity = start(false);
        // One call types both entries: 1234 as the new password and 5678 as its confirmation. The
        // mismatch keeps the screen open and saves nothing, and 43214321 then enters 4321 twice.
        type(keypad(activity), "12345678");
        assertFalse(activity.isFinishing());
        assertNull(SettingsActivity.getRecoveryPassword(context));
        type(keypad(activity), "43214321");
        assertOk(activity);
        assertEquals("4321", SettingsActivity.getRecoveryPassword(context));
    }

    @Test
    public void theLengthChoiceSetsTheDigitsOfANewPassword() {
        PasswordActivity activity = start(false);
        find(activity.findViewById(IdRes.fits_system_windows), "Length").performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // List position 2 selects the six-digit length, as the six empty circles checked next
        // show.
        choice.getListView().performItemClick(null, 2, 2);
        assertEquals("\u25CB\u25CB\u25CB\u25CB\u25CB\u25CB", activity.passcode.indicator.getText().toString());
        type(keypad(activity), "1234");
        // After four of six digits, four circles are filled and two stay empty.
        assertEquals("\u25CF\u25CF\u25CF\u25CF\u25CB\u25CB", activity.passcode.indicator.getText().toString());
        // 56 completes the first entry 123456, and 123456 confirms it.
        type(keypad(activity), "56123456");
        assertOk(activity);
        assertEquals("123456", SettingsActivity.getRecoveryPassword(context));
        // A freshly started screen also shows six circles, so the chosen length outlives the
        // activity that chose it.
        assertEquals("\u25CB\u25CB\u25CB\u25CB\u25CB\u25CB", start(false).passcode.indicator.getText().toString());

        // Chosen while the current password is asked for, the length waits for the new one
        PasswordActivity change = start(false);
        find(change.findViewById(IdRes.fits_system_windows), "Length").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // 123456 answers the current-password prompt at the saved six-digit length. 4321 twice
        // then sets the new password at the length of list position 0.
        type(keypad(change), "12345643214321");
        assertEquals("4321", SettingsActivity.getRecoveryPassword(context));
    }

    @Test
    public void changingAPasswordAsksForTheCurrentOneOrTheGesture() {
        SettingsActivity.savePassword(context, "1234");
        // The returned list collects each MediaPlayer created, so the wrong entry below can be
        // checked for sound.
        List<MediaPlayer> played = Touches.chooseSound(context);
        PasswordActivity activity = start(false);
        type(keypad(activity), "0000");
        assertNotNull(find(keypad(activity), "Wrong password"));
        assertTrue(played.get(0).isPlaying());
        // No gesture is saved in this part of the test, so a refused entry offers no gesture
        // toggle.
        assertNull(activity.recoveryToggle);
        type(keypad(activity), "1234");
        // 1234 passes the current-password step, and eight nines enter 9999 and confirm it.
        type(keypad(activity), "99999999");
        assertEquals("9999", SettingsActivity.getRecoveryPassword(context));

        // With a gesture saved, a refused entry offers the gesture instead
        GestureActivity setter = GestureActivityTest.start(true);
        // Two L strokes on a gesture screen started with true save L as the gesture.
        Touches.stroke(GestureActivityTest.overlay(setter), Touches.L);
        Touches.stroke(GestureActivityTest.overlay(setter), Touches.L);
        PasswordActivity change = start(false);
        type(keypad(change), "0000");
        change.recoveryToggle.performClick();
        Intent check = shadowOf(change).getNextStartedActivity();
        assertEquals(GestureActivity.class.getName(), check.getComponent().getClassName());
        // The screen is started without a gesture-state extra, unlike the one SettingsActivity
        // starts.
        assertFalse(check.hasExtra("extra.GESTURE_STATE"));
        // Handing back RESULT_OK counts as passing the current-password step: the toggle goes away
        // and the next eight digits set the new password.
        shadowOf(change).receiveResult(check, Activity.RESULT_OK, null);
        assertNull(change.recoveryToggle);
        type(keypad(change), "55555555");
        assertEquals("5555", SettingsActivity.getRecoveryPassword(context));

        // The screen is built again, as when the phone turns, while the gesture is drawn
        ActivityController<PasswordActivity> turned = Robolectric.buildActivity(PasswordActivity.class).setup();
        type(keypad(turned.get()), "0000");
        turned.get().recoveryToggle.performClick();
        check = shadowOf(turned.get()).getNextStartedActivity();
        // recreate() returns the rebuilt activity, and the result is delivered to it rather than
        // to the one that started the gesture screen. turned.get() below then refers to the
        // rebuilt screen.
        shadowOf(turned.recreate().get()).receiveResult(check, Activity.RESULT_OK, null);
        type(keypad(turned.get()), "66666666");
        assertEquals("6666", SettingsActivity.getRecoveryPassword(context));
    }

    @Test
    public void theResetKeyClearsTheEntryAndVibratesWhenThatIsOn() {
        // The preference is written directly, so the reset key below is pressed with feedback on.
        SettingsActivity.getPrefs(context).edit().putBoolean("key_feedback", true).commit();
        PasswordActivity activity = start(false);
        // Two digits followed by the reset key leave all four circles empty.
        type(keypad(activity), "12R");
        assertEquals("\u25CB\u25CB\u25CB\u25CB", activity.passcode.indicator.getText().toString());
        assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void aCheckTakesOnlyTheRightPassword() {
        SettingsActivity.savePassword(context, "1234");
        PasswordActivity activity = start(true);
        // A check offers no length choice.
        assertNull(find(activity.findViewById(IdRes.fits_system_windows), "Length"));
        type(keypad(activity), "4321");
        assertFalse(activity.isFinishing());
        // No sound is chosen in this test, so the wrong entry leaves no player set.
        assertNull(activity.player);
        type(keypad(activity), "1234");
        assertOk(activity);
    }
}
