// Stand-in for an outside passcode library that cannot be had here: shows how many digits are typed.
package qlocker.common.passcode;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class PasscodeIndicator extends TextView {

	int length;
	int count;

	PasscodeIndicator(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setTextSize(28);
	}

	/** Sets how many digits an entry has. */
	public void setLength(int length) {
		this.length = length;
		setCount(Math.min(count, length));
	}

	void setCount(int count) {
		this.count = count;
		StringBuilder dots = new StringBuilder();
		for (int i = 0; i < length; i++) {
			dots.append(i < count ? '\u25CF' : '\u25CB');
		}
		setText(dots);
	}
}
