package calnolor.gesture;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.utils.Dimensions;

import calnolor.gesture.recognition.GestureListener;

/**
 * Listener for drawing a new gesture, with a preview step, a save step and the recovery toggle.
 */
final class GesturePreviewListener implements GestureListener {
    final GestureActivity activity;

    GesturePreviewListener(final GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(final int state) {
        if (this.activity.player != null) {
            this.activity.player.play(SettingsSoundActivity.getSound(this.activity));
        }
        // The recovery toggle appears only on state 1, and only when a recovery password exists
        // and no toggle is shown yet.
        if (state == 1) {
            if (this.activity.recoveryToggle == null && SettingsActivity.getRecoveryPassword(this.activity) != null) {
                GestureActivity.showRecoveryToggle(this.activity);
            }
        }
    }

    @Override
    public final void onGestureEvent(final Gesture gesture, final int state) {
        // State 2 saves the gesture and returns RESULT_OK with the current gesture state as
        // an extra.
        if (state == 2) {
            SettingsActivity.saveGesture(this.activity, gesture);
            final Intent intent = new Intent();
            intent.putExtra(SettingsActivity.EXTRA_GESTURE_STATE, this.activity.gestureState);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else if (state == 1) {
            // The recovery toggle is only removed if one is showing.
            if (this.activity.recoveryToggle != null) {
                this.activity.removeRecoveryToggle();
            }
        } else if (state == 0) {
            // Show a preview of the drawn gesture with a delete button beside it
            // The preview and the delete button share this 48dp square; the bitmap gets an 8dp
            // inset inside it.
            final int size = (int)Dimensions.dpToPx(48.0f, this.activity);
            final RelativeLayout relativeLayout = (RelativeLayout)this.activity.findViewById(IdRes.fits_system_windows);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            (this.activity.previewImage = new ImageView(this.activity)).setId(IdRes.new_gesture_preview);
            this.activity.previewImage.setImageBitmap(gesture.toBitmap(size, size, (int)Dimensions.dpToPx(8.0f, this.activity), SettingsActivity.getGestureColor(this.activity)));
            relativeLayout.addView(this.activity.previewImage, layoutParams);
            final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(size, size);
            // The delete button sits beside the preview and level with it; both rules need the
            // preview's id, so the preview must be added first.
            layoutParams2.addRule(RelativeLayout.RIGHT_OF, IdRes.new_gesture_preview);
            layoutParams2.addRule(RelativeLayout.ALIGN_TOP, IdRes.new_gesture_preview);
            (this.activity.deleteButton = new ImageView(this.activity)).setImageResource(DrawableRes.delete);
            this.activity.deleteButton.setOnClickListener(this.activity);
            relativeLayout.addView(this.activity.deleteButton, layoutParams2);
        }
    }
}
