/*
 * Passcode listener for checking a password: any entered passcode ends the activity with
 * RESULT_OK, without comparing it here. Sound and reset feedback come from the base.
 */
package calnolor.gesture;

import android.app.Activity;

import qlocker.common.passcode.PasscodeMode;

final class PasswordCheckListener extends PasswordListenerBase
{
    PasswordCheckListener(final PasswordActivity activity) {
        super(activity);
    }

    @Override
    public final void onPasscodeEntered(final String password, final PasscodeMode mode) {

        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
