// Stand-in for an outside library that cannot be had here: common window setup of a screen.
package qlocker.common;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import qlocker.common.utils.PrefUtils;

public final class ActivityHelper {

	/** Call before setContentView: no title bar, and full screen while the status bar is hidden. */
	public static void prepare(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (!PrefUtils.getBoolean(activity, "show_status_bar", true)) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
