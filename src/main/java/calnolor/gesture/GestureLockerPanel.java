/*
 * Builds the gesture lock screen: an inflated gesture overlay drawn above the given content view,
 * with a matcher that reports to this panel, which unlocks the locker on any gesture event or
 * entered passcode. When a recovery password is set, the first state change adds a hidden passcode
 * view and a toggle button to the same RelativeLayout, and toggle clicks swap which of the two is
 * shown. State changes and passcode results play the chosen sound if the locker has a player. The
 * constructor's layout decides which parent chain later lookups climb.
 */
package calnolor.gesture;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.utils.Views;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;
import calnolor.gesture.recognition.GestureListener;
import calnolor.gesture.recognition.GestureMatcher;

final class GestureLockerPanel extends BaseLockerPanel implements View.OnClickListener, GestureListener, PasscodeListener {
    private ImageView passwordToggle;
    private View passcodeView;
    private GestureOverlayView gestureOverlay;
    
    GestureLockerPanel(final Locker locker, final RelativeLayout relativeLayout, final View view) {
        super(locker);

        // The inflated view is cast to GestureOverlayView, so the gesture_overlay layout's root
        // must be one.
        this.gestureOverlay = (GestureOverlayView) Views.inflate(
        		LayoutRes.gesture_overlay,
        		locker.mContext
        );
        this.gestureOverlay.setGestureVisible(SettingsActivity.isGestureVisible(locker.mContext));
        // The matcher is created here only to register this panel as its listener; no reference to
        // it is stored.
        new GestureMatcher(this.gestureOverlay).setListener(this);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without a recovery password the content and overlay go straight into the RelativeLayout,
        // overlay last so it is drawn on top and gets touches first.
        if (SettingsActivity.getRecoveryPassword(locker.mContext) == null) {
            relativeLayout.addView(view, layoutParams);
            relativeLayout.addView(this.gestureOverlay, layoutParams);
            return;
        }
        // With a recovery password the overlay is wrapped so the passcode view can replace it
        final FrameLayout frameLayout = new FrameLayout(locker.mContext);
        frameLayout.addView(view, layoutParams);
        frameLayout.addView(this.gestureOverlay, layoutParams);
        relativeLayout.addView(frameLayout, layoutParams);
    }
    
    @Override
    final void setInputEnabled(final boolean enabled) {
        // Both branches reach the RelativeLayout given to the constructor: it is the overlay's
        // parent without a recovery password, and its grandparent when the FrameLayout wrapper
        // exists.
        Views.setEnabled((View)((SettingsActivity.getRecoveryPassword(this.locker.mContext) == null) ? this.gestureOverlay.getParent() : this.gestureOverlay.getParent().getParent()), enabled);
    }
    
    @Override
    public final void onPasscodeResult(final PasscodeMode mode) {
        if (this.locker.mPlayer != null) {
            this.locker.mPlayer.play(SettingsSoundActivity.getSound(this.locker.mContext));
        }
    }
    
    @Override
    public final void onClick(final View view) {
        // The click swaps between the gesture wrapper and the passcode view. passcodeView must
        // already exist, which holds only after onStateChanged has built it.
        if (this.passcodeView.getVisibility() == View.VISIBLE) {
            ((View)this.gestureOverlay.getParent()).setVisibility(View.VISIBLE);
            this.passcodeView.setVisibility(View.GONE);
            // Icons change only when the mode icon setting is on, and each shows the mode the next
            // click switches to.
            if (SettingsActivity.isModeIconEnabled(this.locker.mContext)) {
                this.passwordToggle.setImageResource(DrawableRes.password);
            }
        }
        else {
            ((View)this.gestureOverlay.getParent()).setVisibility(View.GONE);
            this.passcodeView.setVisibility(View.VISIBLE);
            if (SettingsActivity.isModeIconEnabled(this.locker.mContext)) {
                this.passwordToggle.setImageResource(DrawableRes.gesture);
            }
        }
    }
    
    @Override
    public final void onPasscodeEntered(final String password, final PasscodeMode mode) {
        // Unlocks without looking at the password or mode passed in.
        this.locker.unlock();
    }
    
    @Override
    public final void onResetRequested() {
        // Key feedback on a reset request is given only when that sound setting is enabled.
        if (SettingsSoundActivity.isKeyFeedbackEnabled(this.locker.mContext)) {
            PasscodeController.performFeedback(this.locker.mContext);
        }
    }
    
    @Override
    public final void onStateChanged(final int state) {
        if (this.locker.mPlayer != null) {
            this.locker.mPlayer.play(SettingsSoundActivity.getSound(this.locker.mContext));
        }
        // Lazily add the recovery passcode view and its toggle button
        if (this.passcodeView == null && SettingsActivity.getRecoveryPassword(this.locker.mContext) != null) {
            // Two parents up from the overlay is the RelativeLayout only because the constructor
            // built the FrameLayout wrapper when a recovery password was set.
            final RelativeLayout panel = (RelativeLayout)this.gestureOverlay.getParent().getParent();
            // View.inflate attaches the layout to the panel, so the passcode view is then taken as
            // the panel's last child and starts out GONE.
            View.inflate(this.locker.mContext, LayoutRes.passcode, panel);
            (this.passcodeView = panel.getChildAt(panel.getChildCount() - 1)).setVisibility(View.GONE);
            // The controller is bound to the recovery password, with this panel as listener and
            // two prompt strings.
            new PasscodeController(this.passcodeView.findViewById(IdRes.root)).bind(SettingsActivity.getRecoveryPassword(this.locker.mContext), this, new String[] { "Enter recovery password", "Wrong password" });
            // The toggle starts with the password icon while the gesture overlay is showing,
            // matching the icon rule in onClick.
            this.passwordToggle = PasswordActivity.addToggleButton(panel, DrawableRes.password);
            this.passwordToggle.setOnClickListener(this);
        }
    }
    
    @Override
    public final void onGestureEvent(final Gesture gesture, final int state) {
        // Any gesture event unlocks, whatever its state value.
        this.locker.unlock();
    }
}
