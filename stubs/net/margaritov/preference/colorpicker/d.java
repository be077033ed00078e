// Stand-in for an outside colour-picker library that cannot be had here: its colour listener.
package net.margaritov.preference.colorpicker;

public interface d {

	/** Called with the colour the user picked. */
	void a(int color);
}
