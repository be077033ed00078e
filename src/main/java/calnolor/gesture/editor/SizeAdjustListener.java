/*
 * Changes the slider text size in sp with the msg_inc and msg_dec buttons, one step per short
 * press or per repeat while held. The size is loaded from settings at press down, changed only in
 * memory while pressed, and saved once on release.
 */
package calnolor.gesture.editor;

import android.util.TypedValue;
import android.view.View;

import calnolor.gesture.IdRes;

final class SizeAdjustListener extends LongPressTouchListener {
	final SliderEditDialog owner;

	SizeAdjustListener(SliderEditDialog owner) {
		this.owner = owner;
	}

	private float textSize;

	@Override
	protected void onPressDown(View v) {
		textSize = EditorSettings.getSliderSize(owner.activity);
	}

	@Override
	protected void onShortPress(View v) {
		int id = v.getId();
		if (id == IdRes.msg_inc) {
			owner.sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					++textSize);
		} else if (id == IdRes.msg_dec) {
			// Decrements stop above zero via decreaseSize, while increments have no upper bound.
			textSize = EditorSettings.decreaseSize(textSize);
			owner.sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					textSize);
		}
	}

	@Override
	protected void onPressUp(View v) {
		EditorSettings.saveFloat(owner.activity, "slider_size",
				textSize);
	}
}
