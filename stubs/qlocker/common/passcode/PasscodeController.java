// Stand-in for an outside passcode library that cannot be had here: a digit keypad that checks,
// changes or sets a numeric password.
package qlocker.common.passcode;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PasscodeController implements View.OnClickListener {

	public final PasscodeIndicator indicator;
	private final TextView message;
	private final StringBuilder entry = new StringBuilder();
	private PasscodeMode mode = PasscodeMode.CHECK;
	private int newLength = 4;
	private String password;
	private String newPassword;
	private PasscodeListener listener;
	private String[] messages;

	/** Builds the message, the indicator and the keypad inside root. */
	public PasscodeController(View root) {
		Context context = root.getContext();
		ViewGroup group = (ViewGroup) root;
		message = new TextView(context);
		message.setTextColor(Color.WHITE);
		message.setGravity(Gravity.CENTER);
		group.addView(message);
		indicator = new PasscodeIndicator(context);
		group.addView(indicator);
		String keys = "123456789R0";
		for (int row = 0; row < 4; row++) {
			LinearLayout line = new LinearLayout(context);
			line.setGravity(Gravity.CENTER);
			for (int i = row * 3; i < row * 3 + 3 && i < keys.length(); i++) {
				Button key = new Button(context);
				key.setText(keys.charAt(i) == 'R' ? "Reset" : String.valueOf(keys.charAt(i)));
				key.setTag(keys.charAt(i));
				key.setOnClickListener(this);
				line.addView(key);
			}
			group.addView(line);
		}
	}

	/** Starts taking entries for password; messages[0] is the prompt, messages[1] a refusal. */
	public void bind(String password, PasscodeListener listener, String[] messages) {
		this.password = password;
		this.listener = listener;
		this.messages = messages;
		begin(mode);
	}

	/** Sets how many digits a new password has: it starts again while one is typed, else waits for NEW. */
	public void setNewLength(int newLength) {
		this.newLength = newLength;
		if (mode == PasscodeMode.NEW) {
			begin(mode);
		}
	}

	/** Switches to mode, at once when bound. */
	public void setMode(PasscodeMode mode) {
		this.mode = mode;
		if (listener != null) {
			begin(mode);
		}
	}

	private void begin(PasscodeMode mode) {
		this.mode = mode;
		if (mode == PasscodeMode.NEW) {
			indicator.setLength(newLength);
			message.setText("Enter a new password");
		} else if (mode == PasscodeMode.CONFIRM) {
			message.setText("Confirm the new password");
		} else {
			indicator.setLength(password.length());
			message.setText(messages[0]);
		}
		clear();
	}

	private void clear() {
		entry.setLength(0);
		indicator.setCount(0);
	}

	@Override
	public void onClick(View key) {
		char c = (Character) key.getTag();
		if (c == 'R') {
			clear();
			listener.onResetRequested();
			return;
		}
		entry.append(c);
		indicator.setCount(entry.length());
		if (entry.length() >= indicator.length) {
			onEntry(entry.toString());
		}
	}

	private void onEntry(String s) {
		switch (mode) {
		case NEW:
			newPassword = s;
			begin(PasscodeMode.CONFIRM);
			listener.onPasscodeEntered(s, PasscodeMode.NEW);
			break;
		case CONFIRM:
			if (s.equals(newPassword)) {
				clear();
				listener.onPasscodeEntered(s, PasscodeMode.CONFIRM);
			} else {
				this.mode = PasscodeMode.NEW;
				clear();
				message.setText("Passwords differ. Enter a new password");
				listener.onPasscodeResult(PasscodeMode.CONFIRM);
			}
			break;
		default:
			PasscodeMode entered = mode;
			if (s.equals(password)) {
				if (entered == PasscodeMode.CHANGE) {
					begin(PasscodeMode.NEW);
				} else {
					clear();
				}
				listener.onPasscodeEntered(s, entered);
			} else {
				clear();
				message.setText(messages[1]);
				listener.onPasscodeResult(entered);
			}
		}
	}

	/** A short vibration. */
	public static void performFeedback(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(50);
		}
	}
}
