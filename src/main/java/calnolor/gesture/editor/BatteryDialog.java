/*
 * Runs the battery settings panel. The checkbox saves whether the battery shows and hides or shows
 * it, creating the battery view and its monitor on the activity the first time it is enabled. The
 * dec and inc buttons share one BatteryResizeListener, which reads the inherited anchor as the
 * BatteryView. The reset button clears the saved position and moves that view back to the default
 * place. The dialog and the activity share EditorActivity.batteryMonitor.
 */
package calnolor.gesture.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.utils.Views;

import qlocker.common.battery.BatteryView;

import calnolor.gesture.R;
import calnolor.gesture.SettingsActivity;

public final class BatteryDialog extends AnchoredDialog implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public BatteryDialog(Context context, View anchor) {
		super(context, anchor);
	}

	@Override
	protected final View createContent() {
		View view = View.inflate(getContext(), R.layout.edit_battery, null);

		CheckBox showBattery = (CheckBox) view
				.findViewById(R.id.show_battery);
		boolean isVisible = EditorSettings.isShowBattery(getContext());
		showBattery.setChecked(isVisible);
		showBattery.setOnCheckedChangeListener(this);
		// The controls under main are enabled only while the checkbox is checked, so they match
		// the saved visibility.
		Views.setEnabled(view.findViewById(R.id.main), isVisible);

		// One listener serves both buttons and tells them apart by view id.
		BatteryResizeListener resizer = new BatteryResizeListener(this);
		view.findViewById(R.id.dec).setOnTouchListener(resizer);
		view.findViewById(R.id.inc).setOnTouchListener(resizer);

		view.findViewById(R.id.reset_position).setOnClickListener(this);
		return view;
	}

	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		int id = button.getId();
		if (id == R.id.show_battery) {
			EditorActivity activity = (EditorActivity) getOwnerActivity();
			EditorSettings.saveBoolean(activity, "show_battery", isChecked);

			Views.setEnabled(findViewById(R.id.main), isChecked);

			if (isChecked) {
				boolean created;
				// batteryMonitor is null when the battery was off at activity start. The new view
				// gets the same drag and tap handling as in onCreate, and a tap with id 60323
				// reopens this dialog.
				if (activity.batteryMonitor == null) {
					activity.batteryMonitor = EditorActivity
							.createBatteryView((RelativeLayout) activity
									.findViewById(R.id.root));
					activity.batteryMonitor.view.setOnTouchListener(new DragTouchListener(
							activity, new GestureDetector(activity,
									new TapGestureListener(activity,
											60323)),
							new BatteryPositionSaver(activity)));
					created = true;
				} else {
					activity.batteryMonitor.view
							.setVisibility(View.VISIBLE);
					created = false;
				}
				activity.batteryMonitor.start();
				// A view created here did not exist when the dialog got its anchor, so the anchor
				// must be replaced before resize and reset act on it.
				if (created) {
					anchor = activity.getBatteryView();
				}
			} else {
				// The monitor and view are kept, so turning the battery back on only needs VISIBLE
				// and start().
				activity.batteryMonitor.view.setVisibility(View.GONE);
				activity.batteryMonitor.stop();
			}
		}
	}

	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.reset_position) {
			SharedPreferences.Editor editor = SettingsActivity.getSettings(getContext())
					.edit();
			// Without these keys createBatteryView falls back to left margin 0 and bottom
			// alignment. The lines below apply that same layout now.
			editor.remove("battery_x");
			editor.remove("battery_y");
			editor.commit();
			BatteryView batteryView = (BatteryView) anchor;
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) batteryView
					.getLayoutParams();
			lp.leftMargin = 0;
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			batteryView.setLayoutParams(lp);
		}
	}

}
