// Stand-in for an outside utility library that cannot be had here: range limits.
package com.utils;

public final class Ranges {

	/** Returns value, raised to min or lowered to max when it lies outside them. */
	public static <T extends Comparable<? super T>> T clamp(T value, T min, T max) {
		if (value.compareTo(min) < 0) {
			return min;
		}
		return value.compareTo(max) > 0 ? max : value;
	}
}
