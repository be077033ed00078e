/*
 * Applies each color picked in the color picker to the slider text right away and saves it under
 * "slider_color".
 */
package calnolor.gesture.editor;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class ColorChangeListener implements
		ColorPickerDialog.OnColorChangedListener {
	final SliderEditDialog owner;

	ColorChangeListener(final SliderEditDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onColorChanged(int color) {
		owner.sliderText
				.setTextColor(color);
		EditorSettings.saveInt(owner.activity, "slider_color",
				color);
	}
}
