/*
 * Changes the time or date text size from DateTimeDialog's four buttons. On press it picks the
 * target TextView by button id and loads that text's saved size. Each onShortPress call adds 1 sp,
 * or shrinks the size through EditorSettings.decreaseSize, and applies it at once. Release saves
 * the value under time_size or date_size. target and textSize are shared across the three
 * callbacks, so each press must begin with onPressDown.
 */
package calnolor.gesture.editor;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import calnolor.gesture.R;

final class TextSizeStepper extends LongPressTouchListener {

	final DateTimeDialog owner;

	/**
	 * Set on press down and kept until the next press.
	 */
	private TextView target;

	private float textSize;

	TextSizeStepper(DateTimeDialog owner) {
		this.owner = owner;
	}

	@Override
	protected final void onPressDown(View view) {
		int id = view.getId();
		if ((id == R.id.time_dec) || (id == R.id.time_inc)) {
			this.target = (TextView) this.owner.activity
					.findViewById(R.id.time);
			this.textSize = EditorSettings
					.getTimeSize(this.owner.activity);
		} else if ((id == R.id.date_dec) || (id == R.id.date_inc)) {
			this.target = (TextView) this.owner.activity
					.findViewById(R.id.date);
			this.textSize = EditorSettings
					.getDateSize(this.owner.activity);
		}
	}

	@Override
	protected final void onShortPress(View view) {
		int id = view.getId();
		if ((id == R.id.time_inc) || (id == R.id.date_inc)) {
			// Increases have no upper bound here; for example, 20 sp becomes 21 sp.
			this.textSize += 1.0F;
			this.target.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
		} else if ((id == R.id.time_dec) || (id == R.id.date_dec)) {
			this.textSize = EditorSettings.decreaseSize(this.textSize);
			this.target.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
		}
	}

	@Override
	protected final void onPressUp(View view) {
		// The key follows the same button that chose the target, so the value loaded and stepped
		// for that text is what gets saved.
		int id = view.getId();
		if ((id == R.id.time_inc) || (id == R.id.time_dec)) {
			EditorSettings.saveFloat(this.owner.activity, "time_size",
					this.textSize);
		} else if ((id == R.id.date_inc) || (id == R.id.date_dec)) {
			EditorSettings.saveFloat(this.owner.activity, "date_size",
					this.textSize);
		}
	}
}
