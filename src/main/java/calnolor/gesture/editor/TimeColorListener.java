/*
 * Applies a colour chosen in the picker to the time text right away and saves it as time_color,
 * which setupClockViews reads on the next start with white as the default.
 */
package calnolor.gesture.editor;

import android.widget.TextView;

final class TimeColorListener implements
		net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener {
	
	private final TextView textView;
	
	final DateTimeDialog owner;

	TimeColorListener(DateTimeDialog owner, TextView textView) {
		this.owner = owner;
		this.textView = textView;
	}

	@Override
	public final void onColorChanged(int newColor) {
		this.textView.setTextColor(newColor);
		EditorSettings.saveInt(this.owner.activity, "time_color", newColor);
	}
}
