// Stand-in for an outside colour-picker library that cannot be had here: the colour dialog, in
// its plainest working form (the colour as editable hex and an OK button).
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * This stub has the colour typed as hex; the library's dialog picks it on a drawn colour panel.
 */
public class ColorPickerDialog extends Dialog implements View.OnClickListener {

	/** Told of the colour the user picked. */
	public interface OnColorChangedListener {

		/** Called with the colour the user picked. */
		void onColorChanged(int color);
	}

	/** Receives the picked colour. */
	public OnColorChangedListener listener;

	final EditText hex;

	public ColorPickerDialog(Context context, int initialColor, String title) {
		super(context);
		setTitle(title);
		hex = new EditText(context);
		hex.setSingleLine();
		hex.setText(String.format("#%08X", initialColor));
		Button ok = new Button(context);
		ok.setText("OK");
		ok.setOnClickListener(this);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(hex);
		layout.addView(ok);
		setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		int color;
		try {
			color = Color.parseColor(hex.getText().toString().trim());
		} catch (IllegalArgumentException e) {
			hex.setError("Not a colour");
			return;
		}
		if (listener != null) {
			listener.onColorChanged(color);
		}
		dismiss();
	}
}
