/*
 * Runs one gesture screen whose job comes from the launching intent. onCreate picks one of three
 * listeners by whether the state extra is present and what it holds, then hands it to a
 * GestureMatcher bound to the overlay. The matcher starts in state 1 when a gesture is saved and
 * in state 0 otherwise. The listeners share the view fields here, while onClick and
 * onActivityResult steer the matcher through setState. onVerified ends a successful check: when
 * setting a gesture it moves on to drawing a new one, otherwise it finishes with a false state
 * result.
 */
package calnolor.gesture;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import calnolor.gesture.recognition.GestureListener;
import calnolor.gesture.recognition.GestureMatcher;

/**
 * Gesture screen. The boolean extra extra.GESTURE_STATE picks the job: true sets a gesture, false
 * verifies it before gesture lock turns off, and without it the gesture is checked for
 * PasswordActivity.
 */
public final class GestureActivity extends Activity implements View.OnClickListener {
    /**
     * Created only when a wrong-entry sound is chosen, so null means silent and any use must check
     * it first.
     */
    SoundPlayer player;
    /**
     * Null while the recovery password button is off screen; onClick and onVerified rely on that.
     */
    ImageView recoveryToggle;
    /**
     * Set and cleared together with deleteButton; the tests expect both non-null after the first
     * stroke of a new gesture.
     */
    ImageView previewImage;
    ImageView deleteButton;
    /**
     * A missing extra reads as false, so the check done for PasswordActivity also takes the
     * finishing branch of onVerified.
     */
    boolean gestureState;
    private GestureMatcher matcher;

    @Override
    protected final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(LayoutRes.gesture);
        if (SettingsSoundActivity.getSound(this) != null) {
            this.player = new SoundPlayer(this);
        }
        final GestureOverlayView overlay = (GestureOverlayView)this.findViewById(IdRes.gestures_overlay);
        overlay.setGestureVisible(SettingsActivity.isGestureVisible(this));
        overlay.setGestureColor(SettingsActivity.getGestureColor(this));
        final Intent intent = this.getIntent();
        this.gestureState = intent.getBooleanExtra(SettingsActivity.EXTRA_GESTURE_STATE, false);
        final GestureListener listener;
        // Presence is tested on its own because getBooleanExtra cannot tell a missing extra from
        // false.
        if (!intent.hasExtra(SettingsActivity.EXTRA_GESTURE_STATE)) {
            listener = new GestureFinishListener(this);
        } else if (this.gestureState) {
            listener = new GesturePreviewListener(this);
        } else {
            listener = new GestureUnlockListener(this);
        }
        (this.matcher = new GestureMatcher(overlay)).setListener(listener);
    }

    /**
     * Places the password button at the top right of the fits_system_windows layout through
     * PasswordActivity.addToggleButton, and sends its clicks to onClick.
     */
    static void showRecoveryToggle(final GestureActivity activity) {
        activity.recoveryToggle = PasswordActivity.addToggleButton((RelativeLayout)activity.findViewById(IdRes.fits_system_windows), DrawableRes.password);
        activity.recoveryToggle.setOnClickListener(activity);
    }

    /**
     * Callers must check recoveryToggle for null first, as onVerified does; a null field throws
     * here.
     */
    final void removeRecoveryToggle() {
        ((ViewGroup)this.recoveryToggle.getParent()).removeView(this.recoveryToggle);
        this.recoveryToggle = null;
    }

    @Override
    public final void onClick(final View view) {
        // Matched by identity against the fields, so a cleared (null) field never matches a
        // clicked view.
        if (view == this.recoveryToggle) {
            // The recovery password stands in for the gesture
            final Intent intent = new Intent(this, PasswordActivity.class);
            intent.putExtra(PasswordActivity.EXTRA_CHECK, true);
            // onActivityResult ignores the request code, so any RESULT_OK counts as verified.
            this.startActivityForResult(intent, 1);
        } else if (view == this.deleteButton) {
            final ViewGroup parent = (ViewGroup)this.deleteButton.getParent();
            parent.removeView(this.previewImage);
            parent.removeView(this.deleteButton);
            this.previewImage = null;
            this.deleteButton = null;
            // State 0 makes the matcher take the next drawing as the new gesture, dropping the
            // first drawing of the pair.
            this.matcher.setState(0);
        }
    }

    @Override
    protected final void onActivityResult(final int request, final int result, final Intent intent) {
        // A cancelled password screen leaves the matcher in whatever state it was in.
        if (result == RESULT_OK) {
            this.onVerified();
        }
    }

    /** The saved gesture, or the recovery password, was given. */
    final void onVerified() {
        // While setting, proof of the old gesture only opens the way to draw a new one, so the
        // screen stays open.
        if (this.gestureState) {
            if (this.recoveryToggle != null) {
                this.removeRecoveryToggle();
            }
            this.matcher.setState(0);
            return;
        }
        // Both turning the lock off and the check for PasswordActivity return false;
        // SettingsActivity uses it to uncheck its box.
        final Intent intent = new Intent();
        intent.putExtra(SettingsActivity.EXTRA_GESTURE_STATE, false);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
}
