/*
 * Sets up one PasscodeController and binds it to the stored recovery password, with a listener and
 * two prompts chosen by mode. The mode is either a check for callers such as GestureActivity, or a
 * change or first setting of the password. The listeners share the player, toggle and controller
 * fields with this activity. The gesture toggle lets the saved gesture stand in for the current
 * password. A RESULT_OK from GestureActivity switches the controller to NEW, so a new password can
 * be entered without the old one.
 */
package calnolor.gesture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.utils.Dimensions;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeMode;

/**
 * Recovery password screen. With the boolean extra extra.CHECK it checks the password; otherwise
 * it changes the password, or sets a new one when none exists.
 */
public final class PasswordActivity extends Activity implements View.OnClickListener {
    /**
     * GestureActivity sets this to true to ask only for a check.
     */
    static final String EXTRA_CHECK = "extra.CHECK";

    /**
     * Null unless a wrong-entry sound is chosen.
     */
    SoundPlayer player;
    /**
     * Null while the gesture button is off screen; onActivityResult relies on that.
     */
    ImageView recoveryToggle;
    PasscodeController passcode;

    @Override
    protected final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(LayoutRes.password);
        if (SettingsSoundActivity.getSound(this) != null) {
            this.player = new SoundPlayer(this);
        }
        this.passcode = new PasscodeController(this.findViewById(IdRes.root));
        // Null when no password exists yet, which selects NEW mode below.
        final String password = SettingsActivity.getRecoveryPassword(this);
        // The length chooser is hidden during a check, since only a new password has a length to
        // pick.
        final View length = this.findViewById(R.id.length);
        if (this.getIntent().getBooleanExtra(EXTRA_CHECK, false)) {
            length.setVisibility(View.GONE);
            // Returning here skips the length listener and mode setup, so a check leaves both
            // untouched.
            this.passcode.bind(password, new PasswordCheckListener(this), new String[] { "Enter recovery password", "Wrong password" });
            return;
        }
        length.setOnClickListener(this);
        // Falls back to 4 digits when no length was stored; setPasswordLength writes this key.
        this.passcode.setNewLength(SettingsActivity.getPrefs(this).getInt("password_length", 4));
        this.passcode.setMode(password != null ? PasscodeMode.CHANGE : PasscodeMode.NEW);
        this.passcode.bind(password, new PasswordSetListener(this), new String[] { "Enter current password", "Wrong password" });
    }

    /** Adds an image button to the top right corner of the panel. */
    static ImageView addToggleButton(final RelativeLayout panel, final int drawable) {
        final Context context = panel.getContext();
        // 48 dp converted to pixels and truncated, so the square button scales with density; at
        // density 2.0 it is 96 px.
        final int size = (int)Dimensions.dpToPx(48.0f, context);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawable);
        // Added as the last child, so it draws above the panel's other children.
        panel.addView(imageView, layoutParams);
        return imageView;
    }

    /**
     * Mirrors GestureActivity.showRecoveryToggle, with the gesture drawable and this screen's
     * click handler.
     */
    static void showRecoveryToggle(final PasswordActivity activity) {
        activity.recoveryToggle = addToggleButton((RelativeLayout)activity.findViewById(IdRes.fits_system_windows), DrawableRes.gesture);
        activity.recoveryToggle.setOnClickListener(activity);
    }

    /**
     * Callers check recoveryToggle for null first, as onActivityResult does.
     */
    final void removeRecoveryToggle() {
        ((ViewGroup)this.recoveryToggle.getParent()).removeView(this.recoveryToggle);
        this.recoveryToggle = null;
    }

    @Override
    public final void onClick(final View view) {
        // Only the toggle and the length view get this listener, so any other click is the length
        // view.
        if (view == this.recoveryToggle) {
            // The saved gesture stands in for the current password
            this.startActivityForResult(new Intent(this, GestureActivity.class), 1);
        } else {
            // The item order gives the listener index 0 for 4 digits up to index 2 for 6 digits.
            new AlertDialog.Builder(this).setTitle("Length").setItems(new String[] { "4 digits", "5 digits", "6 digits" }, new PasswordTypeListener(this)).show();
        }
    }

    @Override
    protected final void onActivityResult(final int request, final int result, final Intent intent) {
        if (result == RESULT_OK) {
            // NEW drops the current-password step, because the verified gesture took its place.
            this.passcode.setMode(PasscodeMode.NEW);
            // A screen built again while the gesture was drawn has no toggle
            if (this.recoveryToggle != null) {
                this.removeRecoveryToggle();
            }
        }
    }
}
