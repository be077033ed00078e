// Stand-in for an outside library that cannot be had here: reads the app's default shared preferences.
package qlocker.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PrefUtils {

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
	}
}
