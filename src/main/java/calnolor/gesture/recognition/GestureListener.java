package calnolor.gesture.recognition;

import android.gesture.Gesture;

/**
 * Told of each gesture that a GestureMatcher has judged.
 */
public interface GestureListener {

    /** A drawn gesture was refused in this state. */
    void onStateChanged(int state);

    /** A drawn gesture was accepted in this state. */
    void onGestureEvent(Gesture gesture, int state);
}
