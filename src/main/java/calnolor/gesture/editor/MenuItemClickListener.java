/*
 * Forwards each popup menu item click to EditorActivity.dispatchMenuItem and always reports it
 * handled by returning true.
 */
package calnolor.gesture.editor;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

@SuppressLint("NewApi")
final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	final EditorActivity activity;

	MenuItemClickListener(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		EditorActivity.dispatchMenuItem(activity, item);
		return true;
	}
}
