package calnolor.gesture;

import android.app.Activity;

import qlocker.common.passcode.PasscodeMode;

/**
 * Listener for setting a password. Only the CONFIRM step saves it and returns RESULT_OK.
 */
final class PasswordSetListener extends PasswordListenerBase
{
    final PasswordActivity owner;

    private PasswordSetListener(final PasswordActivity activity) {
        super(activity, (byte)0);
        this.owner = activity;
    }

    PasswordSetListener(final PasswordActivity activity, final byte ignored) {
        this(activity);
    }

    @Override
    public final void onPasscodeEntered(final String s, final PasscodeMode mode) {

        if (mode == PasscodeMode.CONFIRM) {
            SettingsActivity.savePassword(this.owner, s);
            this.owner.setResult(Activity.RESULT_OK);
            this.owner.finish();
        }
        else if (mode == PasscodeMode.CHANGE && this.owner.recoveryToggle != null) {
            this.owner.removeRecoveryToggle();
        }
    }
    
    @Override
    public final void onPasscodeResult(final PasscodeMode mode) {
        super.onPasscodeResult(mode);
        // The recovery toggle shows only if a gesture has been saved, since it has something to
        // switch to.
        if (mode == PasscodeMode.CHANGE && this.owner.recoveryToggle == null && SettingsActivity.hasGesture(this.owner)) {
            PasswordActivity.showRecoveryToggle(this.owner);
        }
    }
}
