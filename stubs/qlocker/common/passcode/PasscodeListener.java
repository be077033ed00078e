// Stand-in for an outside passcode library that cannot be had here: the controller's callbacks.
package qlocker.common.passcode;

public interface PasscodeListener {

	/** An entry was accepted in the given mode. */
	void onPasscodeEntered(String passcode, PasscodeMode mode);

	/** An entry was refused in the given mode. */
	void onPasscodeResult(PasscodeMode mode);

	/** The reset key was pressed. */
	void onResetRequested();
}
