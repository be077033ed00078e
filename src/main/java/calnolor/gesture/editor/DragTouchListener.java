/*
 * Moves a view inside its RelativeLayout parent by finger drag, and passes every event to a
 * gesture detector so taps still register. A drag starts only once the movement accumulated in
 * activity.dragDistance reaches 10 px; after that, each move shifts the margins by the raw delta.
 * When a drag ends by release or cancel, the highlight is removed and the DragEndListener is
 * notified. dragDistance lives on the activity so TapGestureListener can ignore taps that moved.
 */
package calnolor.gesture.editor;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class DragTouchListener implements View.OnTouchListener {

	final EditorActivity activity;

	private GestureDetector gestureDetector;
	private DragEndListener dragEndListener;

	public DragTouchListener(final EditorActivity activity,
			GestureDetector gestureDetector,
			DragEndListener dragEndListener) {
		this.activity = activity;
		this.gestureDetector = gestureDetector;
		this.dragEndListener = dragEndListener;
	}

	private int lastRawX;
	private int lastRawY;
	private boolean dragging;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector sees the event before the switch runs, so on DOWN it still reads the
		// previous gesture's dragDistance.
		gestureDetector.onTouchEvent(event);

		final int rawX = (int) event.getRawX();
		final int rawY = (int) event.getRawY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// dragDistance is the accumulated Manhattan distance of the current gesture, reset on
			// each press.
			activity.dragDistance = 0;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move from (100,200) to (104,197) adds 4+3 = 7. A further 3 px reaches 10 and
			// starts the drag.
			activity.dragDistance += Math.abs(rawX - lastRawX)
					+ Math.abs(rawY - lastRawY);

			// The move that crosses the threshold only converts the layout and highlights; it does
			// not move the view.
			if (dragging) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
				lp.leftMargin += rawX - lastRawX;
				lp.topMargin += rawY - lastRawY;
				v.setLayoutParams(lp);
			}

			else if (activity.dragDistance >= 10) {
				dragging = true;
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
				int[] rules = lp.getRules();
				// Replace centering and bottom alignment with absolute margins so the view can move freely
				if (rules[RelativeLayout.CENTER_HORIZONTAL] != 0 || rules[RelativeLayout.CENTER_VERTICAL] != 0
						|| rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
					final int[] position = new int[2];
					final int[] textViewPosition = new int[2];
					v.getLocationOnScreen(textViewPosition);
					final int[] containerPosition = new int[2];
					((View) v.getParent())
							.getLocationOnScreen(containerPosition);
					// Position relative to the parent is the view's screen location minus the
					// parent's, so the view stays where it is when the rules are removed.
					position[0] = textViewPosition[0] - containerPosition[0];
					position[1] = textViewPosition[1] - containerPosition[1];
					lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
					lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
					lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
					// Cleared because a bottom margin would otherwise still offset the view once
					// positioning comes from top and left margins.
					lp.bottomMargin = 0;
					lp.leftMargin = position[0];
					lp.topMargin = position[1];
					v.setLayoutParams(lp);
				}

				AnchoredDialog.highlight(v, true);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A press that never crossed the threshold is not reported as a drag end.
			if (dragging) {
				AnchoredDialog.highlight(v, false);
				dragEndListener.onDragEnd(v);
			}
			break;
		}
		// Stored after every action, so the next delta is measured from this event.
		lastRawX = rawX;
		lastRawY = rawY;
		return true;
	}
}
