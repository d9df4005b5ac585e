package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Panel extends Widget {

	private Vector children = new Vector();
	private Vector buttons = new Vector();

	private int lastX;
	private int lastY;

	public Panel(int width, int height) {
		super(0, 0, width, height);
	}

	public final void addChild(Widget child) {
		children.addElement(child);
	}

	public final void addButton(TouchArea button) {
		children.addElement(button);
		buttons.addElement(button);
	}

	public final void update() {
		for (Enumeration enu = children.elements(); enu.hasMoreElements(); ) {
			((Widget) enu.nextElement()).update();
		}
	}

	protected final void paint(Graphics g) {
		// draw the background:
		final int defaultBgColor = 0x622415;
		g.setColor(defaultBgColor);
		g.fillRect(left, top, width, height);

		for (Enumeration enu = children.elements(); enu.hasMoreElements(); ) {
			((Widget) enu.nextElement()).draw(g);
		}
	}

	/**
	 * This stops at the first dirty child. Children's dirty flags are cleared only by drawing.
	 */
	public final boolean needsRedraw() {
		if (super.needsRedraw()) {
			return true;
		}

		boolean flag = false;

		for (Enumeration enu = children.elements(); enu.hasMoreElements(); ) {
			if (((Widget) enu.nextElement()).needsRedraw()) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	/**
	 * Kind 0 records the press point and kind 2 clears it. Kind 1 moves within 10 px of the press
	 * are dropped, so small jitter never reaches buttons.
	 */
	public final void onPointerEvent(int kind, int x, int y) {
		// work only with buttons:

		if (kind == 0) {
			lastX = x;
			lastY = y;
		} else if (kind == 2) {
			lastX = -1;
			lastY = -1;
		} else if (kind == 1) {
			// ignore the event while it stays close to the recorded point
			if (lastX >= 0
							&& Math.abs(lastX - x) < 10
							&& Math.abs(lastY - y) < 10) {
				return;
			}
		}

		// the last added button is asked first, until one takes the event
		for (int i = buttons.size() - 1; i >= 0; i--) {
			TouchArea button = (TouchArea) buttons.elementAt(i);
			if (button.handlePointerEvent(kind, x, y)) {
				break;
			}
		}
	}

	/**
	 * Kind 0 is a key press and 2 its release, asked in the same order as pointer events.
	 */
	public final void onKeyEvent(int kind, int keyCode) {
		for (int i = buttons.size() - 1; i >= 0; i--) {
			TouchArea button = (TouchArea) buttons.elementAt(i);
			if (button.handleKeyEvent(kind, keyCode)) {
				break;
			}
		}
	}

	/**
	 * Every button gets the move, not only the first taker, so each can track enter and leave.
	 */
	public final void onPointerMove(int x, int y) {
		// allow control over enter/leave of moving mouse
		for (Enumeration enu = buttons.elements(); enu.hasMoreElements(); ) {
			TouchArea button = (TouchArea) enu.nextElement();
			button.handlePointerMove(x, y);
		}
	}

}
