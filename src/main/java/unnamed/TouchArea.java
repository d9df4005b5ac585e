package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A button area: a press and release of its key, or of the pointer inside it, is a click; a
 * press kept for HOLD_TIME is a hold instead.
 */
public class TouchArea extends Widget {

	public static final long HOLD_TIME = 1000L;

	private final ButtonListener listener;

	private int keyCode;

	// a press (key or pointer) is in progress
	private boolean down;
	// shown pressed: the pointer of the press is inside
	private boolean pressed;
	private boolean held;
	private long pressTime;

	public TouchArea(ButtonListener listener) {
		super();
		this.listener = listener;
	}

	public TouchArea(int x, int y, int width, int height, ButtonListener listener) {
		super(x, y, width, height);
		this.listener = listener;
	}

	public final void setKeyCode(int keyCode) {
		this.keyCode = keyCode;
	}

	protected final boolean isPressed() {
		return pressed;
	}

	/**
	 * kind 0 is a press, 1 a move, 2 a release. A press is taken inside the bounds; the rest by
	 * the button that took the press.
	 */
	public boolean handlePointerEvent(int kind, int x, int y) {
		if (!isVisible()) {
			return false;
		}
		if (kind == 0) {
			if (!contains(x, y)) {
				return false;
			}
			press();
			return true;
		}
		if (!down) {
			return false;
		}
		if (kind == 2) {
			release(contains(x, y));
		}
		return true;
	}

	public void handlePointerMove(int x, int y) {
		if (down && pressed != contains(x, y)) {
			pressed = !pressed;
			markDirty();
		}
	}

	/**
	 * kind 0 is a key press, 2 its release. A repeated press of a key already down is ignored.
	 */
	public boolean handleKeyEvent(int kind, int code) {
		if (!isVisible() || code != keyCode) {
			return false;
		}
		if (kind == 0) {
			if (!down) {
				press();
			}
		} else if (down) {
			release(pressed);
		}
		return true;
	}

	public void update() {
		if (down && pressed && !held && System.currentTimeMillis() - pressTime >= HOLD_TIME) {
			held = true;
			hold();
		}
	}

	protected void hold() {
		listener.onHold(this);
	}

	/**
	 * A bare area draws nothing.
	 */
	protected void paint(Graphics g) {
	}

	private boolean contains(int x, int y) {
		return x >= left && x < right && y >= top && y < bottom;
	}

	private void press() {
		down = true;
		pressed = true;
		held = false;
		pressTime = System.currentTimeMillis();
		markDirty();
	}

	private void release(boolean click) {
		down = false;
		pressed = false;
		markDirty();
		if (click && !held) {
			listener.onClick(this);
		}
	}

}
