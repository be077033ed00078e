/*
 * After a drag ends, stores the view's left and top margins as "msg_x" and "msg_y" and removes the
 * centering flags "msg_h" and "msg_v". The dragged position therefore replaces centering, the
 * reverse of SliderEditDialog's center buttons.
 */
package calnolor.gesture.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import calnolor.gesture.SettingsActivity;

final class SliderPositionSaver implements DragEndListener {
	final EditorActivity activity;

	SliderPositionSaver(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDragEnd(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		SharedPreferences.Editor editor = SettingsActivity.getPrefs(activity)
				.edit();
		editor.putInt("msg_x", lp.leftMargin);
		editor.putInt("msg_y", lp.topMargin);
		editor.remove("msg_h");
		editor.remove("msg_v");
		editor.commit();
	}
}
