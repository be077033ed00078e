// Stand-in for an outside library that cannot be had here: the date patterns a user can choose.
package qlocker.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormats {

	static final String[] PATTERNS = { "EEEE, MMMM d", "EEE, MMM d", "MMMM d, yyyy",
			"d MMMM yyyy", "dd/MM/yyyy", "MM/dd/yyyy", "yyyy-MM-dd" };

	/** Each pattern, shown as today's date in it. */
	public static String[] getFormats(Context context) {
		String[] formats = new String[PATTERNS.length];
		for (int i = 0; i < PATTERNS.length; i++) {
			formats[i] = format(String.valueOf(i), new Date());
		}
		return formats;
	}

	/** Formats the date in the pattern at the given index; an unknown index takes the first. */
	static String format(String index, Date date) {
		int i;
		try {
			i = Integer.parseInt(index);
		} catch (NumberFormatException e) {
			i = 0;
		}
		return new SimpleDateFormat(PATTERNS[i >= 0 && i < PATTERNS.length ? i : 0]).format(date);
	}
}
