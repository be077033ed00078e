/*
 * Shared base for the password activity's passcode listeners. It keeps the activity, plays the
 * chosen sound on each result when a player exists, and gives key feedback on reset requests when
 * enabled.
 */
package calnolor.gesture;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;

abstract class PasswordListenerBase implements PasscodeListener
{
    final PasswordActivity activity;

    PasswordListenerBase(final PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasscodeResult(final PasscodeMode mode) {

        if (this.activity.player != null) {
            this.activity.player.play(SettingsSoundActivity.getSound(this.activity));
        }
    }
    
    @Override
    public final void onResetRequested() {

        if (SettingsSoundActivity.isKeyFeedbackEnabled(this.activity)) {
            PasscodeController.performFeedback(this.activity);
        }
    }
}
