/*
 * Dialog for editing the slider message shown in the activity's slider TextView: its text, color,
 * size and centering. Text is saved when the keyboard's Done action fires. Color goes through
 * ColorPickerDialog and ColorChangeListener, and size through SizeAdjustListener on the dec and
 * inc buttons. The center buttons change layout rules and store centering flags, which
 * SliderPositionSaver later clears after a drag.
 */
package calnolor.gesture.editor;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.margaritov.preference.colorpicker.ColorPickerDialog;
import calnolor.gesture.IdRes;
import calnolor.gesture.LayoutRes;
import calnolor.gesture.SettingsActivity;
import calnolor.gesture.StringRes;

public final class SliderEditDialog extends AnchoredDialog implements
		View.OnClickListener, TextView.OnEditorActionListener {

	EditorActivity activity;
	TextView sliderText;

	public SliderEditDialog(final EditorActivity activity, View anchor) {
		super(activity, anchor);
		this.activity = activity;

		// Found in the activity's layout. createContent looks up the same id in the inflated
		// dialog layout and gets the EditText there instead.
		sliderText = (TextView) activity.findViewById(IdRes.slider);
		// Keeps the keyboard hidden at first and resizes the window when it opens.
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
								| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected View createContent() {
		final View view = View.inflate(activity, LayoutRes.edit_slider, null);

		EditText editText = (EditText) view.findViewById(IdRes.slider);
		if (SettingsActivity
				.usesGestureLock(activity)) {
			editText.setHint(StringRes.default_slider_message_gesture);
		} else {
			editText.setHint(StringRes.default_slider_message_slide);
		}
		// May be null or empty, so the field then shows the hint set above.
		editText.setText(EditorSettings.getSliderMessage(activity));
		editText.setOnEditorActionListener(this);

		view.findViewById(IdRes.msg_color).setOnClickListener(this);
		view.findViewById(IdRes.msg_center_h).setOnClickListener(this);
		view.findViewById(IdRes.msg_center_v).setOnClickListener(this);

		SizeAdjustListener sizeAdjustListener = new SizeAdjustListener(this);
		view.findViewById(IdRes.msg_dec).setOnTouchListener(
				sizeAdjustListener);
		view.findViewById(IdRes.msg_inc).setOnTouchListener(
				sizeAdjustListener);

		return view;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// Saved as typed, even when empty; the slider then shows the default message for an
			// empty value.
			EditorSettings.saveString(activity, "slider_message",
					v.getText().toString());
			sliderText.setText(EditorSettings
					.getSliderMessageOrDefault(activity));
		}
		// Returning false leaves the event unconsumed, so default editor handling still runs.
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.msg_color) {
			ColorPickerDialog dialog = new ColorPickerDialog(activity,
					sliderText.getCurrentTextColor(), activity
							.getString(StringRes.slider_color));

			dialog.listener = new ColorChangeListener(this);
			dialog.show();
		} else if (id == IdRes.msg_center_h) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sliderText
					.getLayoutParams();
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			sliderText.setLayoutParams(lp);
			SharedPreferences.Editor editor = SettingsActivity.getPrefs(activity)
					.edit();
			// Setting the flag and removing "msg_x" makes centering replace any stored dragged x
			// position.
			editor.putBoolean("msg_h", true);
			editor.remove("msg_x");
			editor.commit();
		} else if (id == IdRes.msg_center_v) {
			// Goes through centerVertically, which also removes bottom alignment, unlike the
			// horizontal case.
			EditorSettings.centerVertically(sliderText);
			SharedPreferences.Editor editor = SettingsActivity.getPrefs(activity)
					.edit();
			editor.putBoolean("msg_v", true);
			editor.remove("msg_y");
			editor.commit();
		}
	}
}
