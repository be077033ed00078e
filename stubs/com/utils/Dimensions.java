// Stand-in for an outside utility library that cannot be had here: unit conversion.
package com.utils;

import android.content.Context;
import android.util.TypedValue;

public final class Dimensions {

	public static float dpToPx(float dp, Context context) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
