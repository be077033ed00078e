// Stand-in for an outside utility library that cannot be had here: the view helpers this project calls.
package com.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class Views {

	/** Inflates a layout with no parent. */
	public static View inflate(int layout, Context context) {
		return LayoutInflater.from(context).inflate(layout, null);
	}

	/** Enables or disables the view and all its descendants. */
	public static void setEnabled(View view, boolean enabled) {
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setEnabled(group.getChildAt(i), enabled);
			}
		}
	}
}
