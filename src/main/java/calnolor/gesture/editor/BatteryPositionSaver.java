/*
 * When a drag ends, stores the dragged view's left and top margins as battery_x and battery_y;
 * createBatteryView reads these back to place the battery on the next start.
 */
package calnolor.gesture.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import calnolor.gesture.SettingsActivity;

final class BatteryPositionSaver implements DragEndListener {

	final EditorActivity activity;

	BatteryPositionSaver(EditorActivity activity) {
		this.activity = activity;
	}

	public final void onDragEnd(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		SharedPreferences.Editor editor = SettingsActivity.getSettings(this.activity).edit();
		editor.putInt("battery_x", lp.leftMargin);
		editor.putInt("battery_y", lp.topMargin);
		editor.commit();
	}
}
