package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the widget tree. Bounds are kept both as left, top, width and height and as right and
 * bottom, and every setter keeps right = left + width and bottom = top + height. A dirty flag
 * tells the panel a repaint is due: a visibility change or a new background sets it, and draw
 * clears it. Hidden widgets still get draw calls but skip paint.
 */
public abstract class Widget {

	/**
	 * The bounds of the widget in its parent space.
	 */
	public int left;
	public int right;
	public int top;
	public int bottom;
	public int width;
	public int height;

	/**
	 * Volatile, so changes made from the blink timer or loader thread are seen by the painting
	 * thread.
	 */
	private volatile boolean dirty = true;
	private volatile boolean visible = true;

	protected Color background = null;

	protected Widget() {
	}

	protected Widget(int left, int top, int width, int height) {
		this.left = left;
		right = left + width;
		this.top = top;
		bottom = top + height;
		this.width = width;
		this.height = height;
	}

	public final void setBounds(int x, int y, int width, int height) {
		left = x;
		right = x + width;
		top = y;
		bottom = y + height;
		this.width = width;
		this.height = height;
	}

	public final void setLeft(int left) {
		this.left = left;
		right = left + width;
	}

	public final void setTop(int top) {
		this.top = top;
		bottom = top + height;
	}

	public final void setSize(int width, int height) {
		this.width = width;
		right = left + width;
		this.height = height;
		bottom = top + height;
	}

	public final void setVisible(boolean visible) {
		boolean oldValue = this.visible;
		this.visible = visible;

		// Only a real change marks the widget dirty, so setting the same value again forces no
		// repaint.
		if (this.visible != oldValue) {
			dirty = true;
		}
	}

	public final boolean isVisible() {
		return visible;
	}

	public final void setBackground(Color color) {
		background = color;
		dirty = true;
	}

	protected abstract void paint(Graphics g);

	public void update() {
	}

	public final void draw(Graphics g) {
		// The flag is cleared before painting, so a change made during paint stays marked.
		dirty = false;
		if (visible) {
			paint(g);
		}
	}

	public boolean needsRedraw() {
		return dirty;
	}

	public final void markDirty() {
		dirty = true;
	}

}
