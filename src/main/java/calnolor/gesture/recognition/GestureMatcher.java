package calnolor.gesture.recognition;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GestureStore;
import android.gesture.Prediction;

import java.util.ArrayList;

import calnolor.gesture.SettingsActivity;

/**
 * Judges the gestures performed on an overlay. State 1 verifies the saved gesture, state 0 takes
 * any gesture as a new one and state 2 confirms that new one; accepted in 1 goes to 0, accepted
 * in 0 goes to 2.
 */
public final class GestureMatcher implements GestureOverlayView.OnGesturePerformedListener {
    /** The lowest recognition score that counts as the same shape. */
    static final double THRESHOLD = 5.0;

    /** The saved gesture that state 1 verifies, or null when none is saved. */
    private final Gesture savedGesture;
    private GestureListener listener;
    private int state;
    /**
     * The first drawing taken in state 0, which state 2 must match.
     */
    private Gesture newGesture;

    public GestureMatcher(final GestureOverlayView overlay) {
        this.savedGesture = SettingsActivity.getGesture(overlay.getContext());
        // With no saved gesture there is nothing to verify, so it starts by taking a new one.
        this.state = (this.savedGesture != null) ? 1 : 0;
        overlay.addOnGesturePerformedListener(this);
    }

    public final void setListener(final GestureListener listener) {
        this.listener = listener;
    }

    /**
     * Setting 0 skips verifying the saved gesture and drops any first drawing.
     */
    public final void setState(final int state) {
        this.state = state;
    }

    @Override
    public final void onGesturePerformed(final GestureOverlayView view, final Gesture gesture) {
        final int current = this.state;
        // State 0 never refuses. In states 1 and 2 a null reference never matches, so every
        // drawing is refused.
        if (current == 0) {
            this.newGesture = gesture;
            this.state = 2;
        } else if (!matches(current == 1 ? this.savedGesture : this.newGesture, gesture)) {
            this.listener.onStateChanged(current);
            return;
        } else if (current == 1) {
            // State 2 stays after a match; the listener decides what follows.
            this.state = 0;
        }
        // The listener gets the state the gesture was judged in, not the one it moved to.
        this.listener.onGestureEvent(gesture, current);
    }

    /** Whether drawn is recognised as the reference shape. */
    static boolean matches(final Gesture reference, final Gesture drawn) {
        if (reference == null) {
            return false;
        }
        // A fresh store with one entry, so the only possible prediction is the reference.
        final GestureStore store = new GestureStore();
        store.addGesture("reference", reference);
        final ArrayList<Prediction> predictions = store.recognize(drawn);
        // A drawing that equals the reference has no measurable distance, which scores NaN
        return !predictions.isEmpty() && !(predictions.get(0).score < THRESHOLD);
    }
}
