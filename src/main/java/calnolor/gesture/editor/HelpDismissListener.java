/*
 * When the help dialog's positive button is pressed, saves edit_help_shown, so
 * EditorActivity.onCreate stops opening the help automatically.
 */
package calnolor.gesture.editor;

import android.content.DialogInterface;

final class HelpDismissListener implements DialogInterface.OnClickListener {
	final EditorActivity activity;

	HelpDismissListener(EditorActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int id) {
		EditorSettings.saveBoolean(this.activity, "edit_help_shown", true);
	}
}
