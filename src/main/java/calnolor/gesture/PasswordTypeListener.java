package calnolor.gesture;

import android.content.DialogInterface;

final class PasswordTypeListener implements DialogInterface.OnClickListener
{
    final PasswordActivity activity;

    PasswordTypeListener(final PasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps the dialog item to a length: item 0 gives 4 and item 2 gives 6. The length is stored
     * and set for the new password, not for the current one that may still be asked for.
     */
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // The first choice corresponds to a length of four
        final int length = which + 4;
        SettingsActivity.setPasswordLength(length, this.activity);
        this.activity.passcode.setNewLength(length);
    }
}
