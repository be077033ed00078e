/*
 * Robolectric tests that drive GestureActivity through its three launch modes by drawing shapes on
 * its overlay with the Touches helpers. They check the views, the matcher's progress, finishing
 * and the result extras. Saved gestures and preferences persist within a test. So a test first
 * sets a gesture with one activity, then starts another that reads it. savedGestureIs starts a
 * fresh check-mode activity to read back what was saved.
 */
package calnolor.gesture;

import static calnolor.gesture.Touches.L;
import static calnolor.gesture.Touches.Z;
import static calnolor.gesture.Touches.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.media.MediaPlayer;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

    /**
     * Null starts the check mode used for PasswordActivity; setup runs create, start and resume,
     * so the overlay is ready for strokes.
     */
    static GestureActivity start(Boolean gestureState) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureActivity.class);
        if (gestureState != null) {
            intent.putExtra("extra.GESTURE_STATE", gestureState.booleanValue());
        }
        return Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
    }

    static View overlay(Activity activity) {
        return activity.findViewById(IdRes.gestures_overlay);
    }

    /**
     * The getBooleanExtra default is the opposite of the expected value, so a missing extra fails
     * the check.
     */
    static void assertResult(GestureActivity activity, boolean gestureState) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(gestureState, shadowOf(activity).getResultIntent().getBooleanExtra("extra.GESTURE_STATE", !gestureState));
    }

    @Test
    public void drawingTheSameShapeTwiceSavesTheGesture() {
        // No gesture is saved yet, so the matcher starts in state 0 and takes the first stroke as
        // the new gesture.
        GestureActivity activity = start(true);
        stroke(overlay(activity), L);
        assertNotNull(activity.previewImage);
        assertNotNull(activity.deleteButton);
        // Z differs from L, so the confirmation is refused and the state stays at 2, still holding
        // L; the next L confirms it.
        stroke(overlay(activity), Z);
        assertFalse(activity.isFinishing());
        stroke(overlay(activity), L);
        assertResult(activity, true);
        assertTrue(SettingsActivity.hasGesture(activity));
    }

    @Test
    public void deleteStartsTheNewGestureAgain() {
        GestureActivity activity = start(true);
        stroke(overlay(activity), L);
        // Delete puts the matcher back in state 0 and removes the preview, so the first Z replaces
        // L and the second Z confirms it.
        activity.deleteButton.performClick();
        assertNull(activity.findViewById(IdRes.new_gesture_preview));
        stroke(overlay(activity), Z);
        stroke(overlay(activity), Z);
        assertResult(activity, true);
        assertTrue(savedGestureIs(Z));
    }

    /** Whether a check of the saved gesture, as PasswordActivity asks for it, takes shape. */
    static boolean savedGestureIs(int[] shape) {
        // With no extra the matcher is in state 1 against the saved gesture; a matching stroke is
        // expected to finish with RESULT_OK, and a refused one leaves the screen open.
        GestureActivity check = start(null);
        stroke(overlay(check), shape);
        return check.isFinishing() && shadowOf(check).getResultCode() == Activity.RESULT_OK;
    }

    @Test
    public void theSavedGestureIsVerifiedFirst() {
        GestureActivity setter = start(true);
        stroke(overlay(setter), L);
        stroke(overlay(setter), L);
        // Two equal L strokes saved L, so L passes the check and Z does not.
        assertTrue(savedGestureIs(L));
        assertFalse(savedGestureIs(Z));

        // Turning gesture lock off takes the saved gesture
        GestureActivity verify = start(false);
        // A wrong shape in state 1 is refused, and the screen stays open for another try.
        stroke(overlay(verify), Z);
        assertFalse(verify.isFinishing());
        stroke(overlay(verify), L);
        assertResult(verify, false);

        // Setting a new one asks for the old one, and a new shape is then taken
        GestureActivity change = start(true);
        // With L saved, setting starts in state 1: Z fails with no preview, L moves to state 0,
        // then Z becomes the new gesture and the last Z confirms it.
        stroke(overlay(change), Z);
        assertNull(change.previewImage);
        stroke(overlay(change), L);
        stroke(overlay(change), Z);
        assertNotNull(change.previewImage);
        stroke(overlay(change), Z);
        assertResult(change, true);
        assertTrue(savedGestureIs(Z));
    }

    @Test
    public void aRefusedGestureOffersTheRecoveryPasswordAndPlaysTheSound() {
        GestureActivity setter = start(true);
        stroke(overlay(setter), L);
        stroke(overlay(setter), L);
        // The sound is read in onCreate, so it is chosen before the verify screen starts.
        SettingsActivity.savePassword(setter, "1234");
        List<MediaPlayer> played = Touches.chooseSound(setter);

        GestureActivity verify = start(false);
        // The toggle is absent until a stroke is refused.
        assertNull(verify.recoveryToggle);
        stroke(overlay(verify), Z);
        // The refused Z is expected to start the chosen sound.
        assertTrue(played.get(0).isPlaying());
        verify.recoveryToggle.performClick();
        // Robolectric records the started intent instead of launching it, and receiveResult feeds
        // RESULT_OK back as if the password was entered.
        ShadowActivity.IntentForResult check = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(PasswordActivity.class.getName(), check.intent.getComponent().getClassName());
        assertTrue(check.intent.getBooleanExtra("extra.CHECK", false));
        shadowOf(verify).receiveResult(check.intent, Activity.RESULT_OK, null);
        // In verify mode the password result ends the screen just as the gesture would, with
        // false.
        assertResult(verify, false);

        // When setting a new gesture, the recovery password lets the new one be drawn
        GestureActivity change = start(true);
        // Z is refused against the saved L, which brings up the toggle. The password result then
        // sets state 0 and removes the toggle, so two Z strokes save Z.
        stroke(overlay(change), Z);
        change.recoveryToggle.performClick();
        shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertNull(change.recoveryToggle);
        stroke(overlay(change), Z);
        stroke(overlay(change), Z);
        assertResult(change, true);
    }

    @Test
    public void theTrailShowsOnlyWhileShowGestureIsOn() {
        // Each start reads the preference in onCreate, so the second activity sees the change.
        assertTrue(((GestureOverlayView) overlay(start(true))).isGestureVisible());
        SettingsActivity.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("gesture_visible", false).commit();
        assertFalse(((GestureOverlayView) overlay(start(true))).isGestureVisible());
    }
}
