// Stand-in for an outside passcode library that cannot be had here: what an entry is for.
package qlocker.common.passcode;

public enum PasscodeMode {
	/** The entry must equal the password. */
	CHECK,
	/** The entry must equal the current password; then a new one is asked for. */
	CHANGE,
	/** Any entry is taken as the new password. */
	NEW,
	/** The entry must repeat the new password. */
	CONFIRM
}
