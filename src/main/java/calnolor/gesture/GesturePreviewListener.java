package calnolor.gesture;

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

    private GesturePreviewListener(final GestureActivity activity) {
        this.activity = activity;
    }

    GesturePreviewListener(final GestureActivity activity, final byte ignored) {
        this(activity);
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
        // State 2 saves the gesture and returns RESULT_OK (-1) with the current gesture state as
        // an extra.
        if (state == 2) {
            SettingsActivity.saveGesture(this.activity, gesture);
            final Intent intent = new Intent();
            intent.putExtra("extra.GESTURE_STATE", this.activity.gestureState);
            this.activity.setResult(-1, intent);
            this.activity.finish();
        } else if (state == 1) {
            // The recovery toggle is only removed if one is showing.
            if (this.activity.recoveryToggle != null) {
                this.activity.removeRecoveryToggle();
            }
        } else if (state == 0) {
            // Show a preview of the drawn gesture with a delete button beside it
            final GestureActivity activity = this.activity;
            // The preview and the delete button share this 48dp square; the bitmap gets an 8dp
            // inset inside it.
            final int size = (int)Dimensions.dpToPx(48.0f, activity);
            final RelativeLayout relativeLayout = (RelativeLayout)activity.findViewById(IdRes.fits_system_windows);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            // Rule 12 is ALIGN_PARENT_BOTTOM, so the preview sits at the bottom of the layout.
            layoutParams.addRule(12);
            (activity.previewImage = new ImageView(activity)).setId(IdRes.new_gesture_preview);
            activity.previewImage.setImageBitmap(gesture.toBitmap(size, size, (int)Dimensions.dpToPx(8.0f, activity), SettingsActivity.getGestureColor(activity)));
            relativeLayout.addView(activity.previewImage, layoutParams);
            final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(size, size);
            // Rule 1 is RIGHT_OF and rule 6 is ALIGN_TOP, placing the delete button beside the
            // preview and level with it; both need the preview's id, so the preview must be added
            // first.
            layoutParams2.addRule(1, IdRes.new_gesture_preview);
            layoutParams2.addRule(6, IdRes.new_gesture_preview);
            (activity.deleteButton = new ImageView(activity)).setImageResource(DrawableRes.delete);
            activity.deleteButton.setOnClickListener(activity);
            relativeLayout.addView(activity.deleteButton, layoutParams2);
        }
    }
}
