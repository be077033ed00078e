/*
 * Turns a touch into a single short press or, when held past the system long-press timeout, a
 * repeating one. RepeatRunnable calls onShortPress, reschedules itself every 150 ms and sets
 * longPressed. On release or cancel, the pending repeat is removed and onShortPress fires once
 * only if no repeat ran; onPressUp always follows.
 */
package calnolor.gesture.editor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class LongPressTouchListener implements
		View.OnTouchListener {

	Handler handler = new Handler();
	Runnable longPressRunnable = new RepeatRunnable(this);

	boolean longPressed;
	View targetView;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handler.postDelayed(longPressRunnable,
					ViewConfiguration.getLongPressTimeout());
			// Kept so the runnable, which gets no arguments, knows which view is held.
			this.targetView = v;
			onPressDown(v);
			v.setPressed(true);
			// Reset on each press so an earlier long press does not suppress this one's short
			// press.
			longPressed = false;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			handler.removeCallbacks(longPressRunnable);

			if (!longPressed) {
				onShortPress(targetView);
			}
			onPressUp(targetView);
			v.setPressed(false);
			break;

		}
		return true;
	}

	protected abstract void onPressDown(View v);

	protected abstract void onShortPress(View v);

	protected abstract void onPressUp(View v);
}
