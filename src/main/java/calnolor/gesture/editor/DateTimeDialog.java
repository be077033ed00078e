/*
 * Runs the settings panel for the date/time block. Each control changes the live views on
 * EditorActivity and writes the setting that setupClockViews later reads. The centering buttons
 * change layout rules and flags, and the colour buttons open a picker with a listener that saves
 * the colour. The four size buttons share one TextSizeStepper. The 12/24 checkbox and the format
 * spinner update the activity's dateTimeUpdater before saving.
 */
package calnolor.gesture.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import qlocker.common.utils.DateFormats;

import calnolor.gesture.R;
import calnolor.gesture.SettingsActivity;

public final class DateTimeDialog extends AnchoredDialog implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Typed as EditorActivity so this dialog and its listeners can reach its views and
	 * dateTimeUpdater.
	 */
	EditorActivity activity;

	public DateTimeDialog(EditorActivity ownerActivity, View anchor) {
		super(ownerActivity, anchor);
		activity = ownerActivity;
	}

	@Override
	protected final View createContent() {
		View view = View.inflate(activity, R.layout.edit_date_time, null);

		view.findViewById(R.id.dt_center_h).setOnClickListener(this);
		view.findViewById(R.id.dt_center_v).setOnClickListener(this);

		view.findViewById(R.id.time_color).setOnClickListener(this);
		view.findViewById(R.id.date_color).setOnClickListener(this);

		// One stepper handles all four buttons and chooses time or date by button id when pressed.
		TextSizeStepper resizer = new TextSizeStepper(this);
		view.findViewById(R.id.time_dec).setOnTouchListener(resizer);
		view.findViewById(R.id.time_inc).setOnTouchListener(resizer);
		view.findViewById(R.id.date_dec).setOnTouchListener(resizer);
		view.findViewById(R.id.date_inc).setOnTouchListener(resizer);

		CheckBox timeFormat = (CheckBox) view
				.findViewById(R.id.time_format);
		timeFormat.setChecked(EditorSettings.isTimeFormat(this.activity));
		timeFormat.setOnCheckedChangeListener(this);

		Spinner dateFormat = (Spinner) view.findViewById(R.id.date_format);
		ArrayAdapter<?> adapter = new ArrayAdapter<>(this.activity,
				android.R.layout.simple_spinner_item,
				DateFormats.getFormats(this.activity));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateFormat.setAdapter(adapter);
		// The stored format is an index kept as a string. An index beyond the adapter's items
		// leaves the spinner's default selection; for example, a saved "5" with four formats is
		// not applied.
		int position = Integer.parseInt(EditorSettings.getDateFormat(this.activity));
		if (position < adapter.getCount()) {
			dateFormat.setSelection(position);
		}
		dateFormat.setOnItemSelectedListener(this);

		return view;
	}

	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.dt_center_h) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.activity
					.findViewById(R.id.dt).getLayoutParams();
			// Only the rule is added here. Removing dt_x makes setupClockViews choose
			// CENTER_HORIZONTAL on the next load.
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			this.activity.findViewById(R.id.dt).setLayoutParams(lp);

			SharedPreferences.Editor editor = SettingsActivity.getSettings(this.activity)
					.edit();
			editor.putBoolean("dt_h", true);
			editor.remove("dt_x");
			editor.commit();
		} else if (id == R.id.dt_center_v) {
			// Removing dt_y makes setupClockViews reach the dt_v check and apply CENTER_VERTICAL
			// on the next load.
			EditorSettings.centerVertically(this.activity.findViewById(R.id.dt));

			SharedPreferences.Editor editor = SettingsActivity.getSettings(this.activity)
					.edit();
			editor.putBoolean("dt_v", true);
			editor.remove("dt_y");
			editor.commit();
		} else if (id == R.id.time_color) {
			// The picker opens on the text's current colour.
			TextView textView = (TextView) activity.findViewById(R.id.time);
			net.margaritov.preference.colorpicker.ColorPickerDialog colorPicker = new net.margaritov.preference.colorpicker.ColorPickerDialog(
					this.activity, textView.getCurrentTextColor(),
					this.activity.getString(R.string.time_color));
			// The picker's listener receives the chosen color.
			colorPicker.listener = new TimeColorListener(this, textView);
			colorPicker.show();
		} else if (id == R.id.date_color) {
			TextView textView = (TextView) activity.findViewById(R.id.date);
			net.margaritov.preference.colorpicker.ColorPickerDialog colorPicker = new net.margaritov.preference.colorpicker.ColorPickerDialog(
					this.activity, textView.getCurrentTextColor(),
					this.activity.getString(R.string.date_color));
			colorPicker.listener = new DateColorListener(this, textView);
			colorPicker.show();
		}
	}

	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		int id = button.getId();
		if (id == R.id.time_format) {
			activity.dateTimeUpdater.setTimeFormat(isChecked);
			EditorSettings.saveBoolean(this.activity, "time_format", isChecked);
		}
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		if (parent.getId() == R.id.date_format) {
			// The position is passed on and stored as its decimal string; position 2 becomes "2".
			// createContent parses it back with Integer.parseInt.
			String newFormat = String.valueOf(position);
			activity.dateTimeUpdater.setDateFormat(newFormat);
			EditorSettings.saveString(activity, "date_format2",
					newFormat);
		}
	}

	/**
	 * The interface requires this method; a cleared selection changes nothing.
	 */
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
