package calnolor.gesture.editor;

// Repeats the short-press action while the button stays held down
final class RepeatRunnable implements Runnable {

	final LongPressTouchListener owner;

	RepeatRunnable(LongPressTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.onShortPress(owner.targetView);
		owner.handler.postDelayed(owner.longPressRunnable,
				150);
		owner.longPressed = true;
	}
}
