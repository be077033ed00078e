/*
 * Changes the battery size from BatteryDialog's dec and inc buttons. A press loads the saved size,
 * each onShortPress call steps it by 8 within 24 to 72 and applies it to the anchored BatteryView,
 * and release saves the result once.
 */
package calnolor.gesture.editor;

import android.view.View;

import com.utils.Ranges;

import qlocker.common.battery.BatteryView;

import calnolor.gesture.R;

final class BatteryResizeListener extends LongPressTouchListener {
	
	final BatteryDialog dialog;
	
	/**
	 * Holds the working size between press, steps and release.
	 */
	private float batterySize;

	BatteryResizeListener(BatteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final void onPressDown(View view) {
		this.batterySize = EditorSettings.getBatterySize(this.dialog
				.getContext());
	}

	@Override
	protected final void onShortPress(View view) {
		if (view.getId() == R.id.inc) {
			// Example: 64 + 8 gives 72, and a further inc stays at 72. A dec from 24 clamps back
			// to 24.
			this.batterySize = Ranges.clamp(this.batterySize + 8.0F, 24.0F,
					72.0F);
		} else {
			this.batterySize = Ranges.clamp(this.batterySize - 8.0F, 24.0F,
					72.0F);
		}
		((BatteryView) this.dialog.anchor)
				.setBatterySize(this.batterySize);
	}

	@Override
	protected final void onPressUp(View view) {
		// Saving happens only on release, so several steps in one press write a single value.
		EditorSettings.saveFloat(this.dialog.getContext(), "battery_size",
				this.batterySize);
	}
}
