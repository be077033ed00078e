/*
 * Applies a colour chosen in the picker to the date text right away and saves it as date_color,
 * which setupClockViews reads on the next start with white as the default.
 */
package calnolor.gesture.editor;

import android.widget.TextView;

final class DateColorListener implements
		net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener {
	
	private final TextView textView;
	
	final DateTimeDialog owner;

	DateColorListener(DateTimeDialog owner, TextView textView) {
		this.owner = owner;
		this.textView = textView;
	}

	@Override
	public final void onColorChanged(int newColor) {
		this.textView.setTextColor(newColor);
		EditorSettings.saveInt(this.owner.activity, "date_color", newColor);
	}
}
