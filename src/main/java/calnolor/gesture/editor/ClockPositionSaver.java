/*
 * When a drag ends, saves the date/time block's margins as dt_x and dt_y and drops the dt_h and
 * dt_v centering flags, so setupClockViews places the block by the dragged margins instead of
 * centering it.
 */
package calnolor.gesture.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import calnolor.gesture.SettingsActivity;

final class ClockPositionSaver implements DragEndListener {

	final EditorActivity activity;

	ClockPositionSaver(EditorActivity activity) {
		this.activity = activity;
	}

	public final void onDragEnd(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		SharedPreferences.Editor editor = SettingsActivity.getSettings(this.activity).edit();
		editor.putInt("dt_x", lp.leftMargin);
		editor.putInt("dt_y", lp.topMargin);
		editor.remove("dt_h");
		editor.remove("dt_v");
		editor.commit();
	}
}
