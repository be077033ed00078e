/*
 * Opens the given dialog on the activity after a double tap, or after a confirmed single tap that
 * was quick and barely moved.
 */
package calnolor.gesture.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class TapGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	final EditorActivity activity;

	private final int dialogId;

	public TapGestureListener(EditorActivity activity, int dialogId) {
		this.activity = activity;
		this.dialogId = dialogId;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		// A single tap counts only if the press lasted less than the tap timeout and dragDistance
		// stayed under 10, the threshold at which DragTouchListener starts a drag.
		if (event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout()) {
			if (activity.dragDistance < 10) {
				activity.showDialog(dialogId);
			}
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		activity.showDialog(dialogId);
		return true;
	}
}
