package calnolor.gesture;

import android.app.Activity;

import qlocker.common.passcode.PasscodeMode;

/**
 * Listener for checking a password. It finishes with RESULT_OK on any entered passcode.
 */
final class PasswordCheckListener extends PasswordListenerBase
{
    final PasswordActivity owner;

    private PasswordCheckListener(final PasswordActivity activity) {
        super(activity, (byte)0);
        this.owner = activity;
    }

    PasswordCheckListener(final PasswordActivity activity, final byte ignored) {
        this(activity);
    }

    @Override
    public final void onPasscodeEntered(final String s, final PasscodeMode mode) {

        this.owner.setResult(Activity.RESULT_OK);
        this.owner.finish();
    }
}
