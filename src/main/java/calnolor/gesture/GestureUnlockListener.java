/*
 * Gesture listener for checking a stored gesture in GestureActivity: any gesture event calls the
 * activity's onVerified, whatever its state. Each state change plays the chosen sound when a
 * player exists. If a recovery password is saved, it also shows the recovery toggle once.
 */
package calnolor.gesture;

import android.gesture.Gesture;

import calnolor.gesture.recognition.GestureListener;

public final class GestureUnlockListener implements GestureListener {
    final GestureActivity activity;

    public GestureUnlockListener(final GestureActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onStateChanged(final int state) {
        if (this.activity.player != null) {
            this.activity.player.play(SettingsSoundActivity.getSound(this.activity));
        }
        // The null check on recoveryToggle keeps repeated state changes from adding the toggle
        // twice.
        if (this.activity.recoveryToggle == null && SettingsActivity.getRecoveryPassword(this.activity) != null) {
            GestureActivity.showRecoveryToggle(this.activity);
        }
    }
    
    @Override
    public final void onGestureEvent(final Gesture gesture, final int state) {
        this.activity.onVerified();
    }
}
