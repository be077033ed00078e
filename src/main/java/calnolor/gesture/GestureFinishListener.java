/*
 * Gesture listener for GestureActivity. Each state change plays the sound picked in sound
 * settings, but only when the activity holds a player.
 */
package calnolor.gesture;

import android.app.Activity;
import android.gesture.Gesture;

import calnolor.gesture.recognition.GestureListener;

/**
 * Listener that closes the activity with RESULT_OK on any gesture event, whatever its state.
 */
public final class GestureFinishListener implements GestureListener {
    final GestureActivity activity;

    public GestureFinishListener(final GestureActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onStateChanged(final int state) {
        if (this.activity.player != null) {
            this.activity.player.play(SettingsSoundActivity.getSound(this.activity));
        }
    }
    
    @Override
    public final void onGestureEvent(final Gesture gesture, final int state) {
        // The result is set before finish so the caller receives RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
