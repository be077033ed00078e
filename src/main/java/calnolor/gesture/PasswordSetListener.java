/*
 * Passcode listener for setting a password: a CONFIRM entry saves it and ends the activity with
 * RESULT_OK. In CHANGE mode a result shows the recovery toggle if a gesture is saved and no toggle
 * is shown yet, and an entered passcode removes the toggle.
 */
package calnolor.gesture;

import android.app.Activity;

import qlocker.common.passcode.PasscodeMode;

final class PasswordSetListener extends PasswordListenerBase
{
    PasswordSetListener(final PasswordActivity activity) {
        super(activity);
    }

    @Override
    public final void onPasscodeEntered(final String password, final PasscodeMode mode) {

        if (mode == PasscodeMode.CONFIRM) {
            SettingsActivity.savePassword(this.activity, password);
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
        else if (mode == PasscodeMode.CHANGE && this.activity.recoveryToggle != null) {
            this.activity.removeRecoveryToggle();
        }
    }
    
    @Override
    public final void onPasscodeResult(final PasscodeMode mode) {
        // The base plays the sound before the toggle check runs.
        super.onPasscodeResult(mode);
        if (mode == PasscodeMode.CHANGE && this.activity.recoveryToggle == null && SettingsActivity.hasGesture(this.activity)) {
            PasswordActivity.showRecoveryToggle(this.activity);
        }
    }
}
