/*
 * Static helpers that read and write editor preferences in the store returned by
 * SettingsActivity.getPrefs. Size getters fall back to an integer resource when nothing usable is
 * stored, and each save method commits one key synchronously. Callers use these to keep slider,
 * time, date and battery settings consistent between the editor and the saved preferences.
 */
package calnolor.gesture.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import calnolor.gesture.IntegerRes;
import calnolor.gesture.SettingsActivity;
import calnolor.gesture.StringRes;

final class EditorSettings {

	public static boolean isTimeFormat(Context context) {
		return SettingsActivity.getPrefs(context)
				.getBoolean("time_format", true);
	}

	public static float getTimeSize(Context context) {
		return getSize(context, "time_size", IntegerRes.default_time_size);
	}

	/**
	 * -1 marks a missing key, so any stored negative value also falls back. With no "time_size"
	 * saved, getFloat returns -1 and the resource default is used.
	 */
	private static float getSize(Context context, String key, int defaultId) {
		float size = SettingsActivity
				.getPrefs(context).getFloat(key, -1);
		if (size < 0) {
			size = context.getResources().getInteger(defaultId);
		}
		return size;
	}

	/**
	 * Never lets a size reach zero or below: 5 gives 4, 1 stays 1 because 0 > 0 is false, and 0.5
	 * stays 0.5.
	 */
	public static float decreaseSize(float size) {
		return size - 1 > 0 ? size - 1 : size;
	}

	public static String getDateFormat(Context context) {
		return SettingsActivity
				.getPrefs(context).getString("date_format2", "0");
	}

	public static float getDateSize(Context context) {
		return getSize(context, "date_size", IntegerRes.default_date_size);
	}

	/**
	 * A null or empty stored message falls back to a default string, picked by whether the gesture
	 * lock is in use.
	 */
	public static String getSliderMessageOrDefault(Context context) {
		String message = getSliderMessage(context);
		if (message == null || message.isEmpty()) {
			message = context
					.getString(SettingsActivity
							.usesGestureLock(context) ? StringRes.default_slider_message_gesture
							: StringRes.default_slider_message_slide);
		}
		return message;
	}

	/**
	 * Returns null when unset; SliderEditDialog puts this raw value in its text field so the hint
	 * shows instead.
	 */
	public static String getSliderMessage(Context context) {
		return SettingsActivity
				.getPrefs(context).getString("slider_message", null);
	}

	public static float getSliderSize(Context context) {
		return getSize(context, "slider_size", IntegerRes.default_slider_size);
	}

	public static boolean isShowBattery(Context context) {
		return SettingsActivity
				.getPrefs(context).getBoolean("show_battery", true);
	}

	public static float getBatterySize(Context context) {
		return getSize(context, "battery_size", IntegerRes.default_battery_size);
	}

	/**
	 * Drops ALIGN_PARENT_BOTTOM so it does not fight the new vertical centering.
	 */
	static void centerVertically(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		view.setLayoutParams(lp);
	}

	static void saveBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor editor = SettingsActivity.getPrefs(context)
				.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously; its success result is ignored.
		editor.commit();
	}

	static void saveInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = SettingsActivity.getPrefs(context)
				.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	static void saveFloat(Context context, String key, float value) {
		SharedPreferences.Editor editor = SettingsActivity.getPrefs(context)
				.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	static void saveString(Context context, String key, String value) {
		SharedPreferences.Editor editor = SettingsActivity.getPrefs(context)
				.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
