/*
 * Lets the user drag an AnchoredDialog vertically: each move shifts the window's y by the change
 * in raw screen y since the previous event.
 */
package calnolor.gesture.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class DialogDragListener implements View.OnTouchListener {
	final AnchoredDialog dialog;

	DialogDragListener(AnchoredDialog dialog) {
		this.dialog = dialog;
	}

	private int lastRawY;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		final int rawY = (int) event.getRawY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			WindowManager.LayoutParams attrs = dialog.getWindow()
					.getAttributes();
			attrs.y += rawY - lastRawY;
			dialog.getWindow().setAttributes(attrs);
			break;
		}
		// Updated on every action, including DOWN, so the first MOVE is measured from the press
		// point.
		lastRawY = rawY;
		return true;
	}
}
