package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Screen base: a panel of widgets, drawn by a frame thread and on demand through render.
 */
public abstract class AppCanvas extends GameCanvas implements Runnable {

	private static final long FRAME_DELAY = 50L;

	protected final MidletHost host;
	protected final Panel panel;

	private Thread frameThread = null;

	protected AppCanvas(MidletHost host) {
		super(false);
		setFullScreenMode(true);
		this.host = host;
		panel = new Panel(getWidth(), getHeight());
	}

	/**
	 * Called once, on the first show, when the screen has its final size.
	 */
	protected abstract void initLayout();

	/**
	 * Called every frame.
	 */
	protected abstract void onRepaint();

	protected void showNotify() {
		if (frameThread == null) {
			initLayout();
			frameThread = new Thread(this);
			frameThread.start();
		}
	}

	public final void run() {
		while (true) {
			panel.update();
			onRepaint();
			if (panel.needsRedraw()) {
				render(getGraphics());
			}
			try {
				Thread.sleep(FRAME_DELAY);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Draws the panel into g and flushes it. Drawing is serialized; the flush waits for the event
	 * thread, so it runs outside the lock, and only while this screen is shown.
	 */
	protected final void render(Graphics g) {
		synchronized (panel) {
			panel.draw(g);
		}
		if (isShown()) {
			flushGraphics();
		}
	}

	/**
	 * A missing image gives null.
	 */
	protected Image loadImage(String name) {
		try {
			return Image.createImage(name);
		} catch (IOException e) {
			return null;
		}
	}

	protected void keyPressed(int keyCode) {
		panel.onKeyEvent(0, keyCode);
	}

	protected void keyReleased(int keyCode) {
		panel.onKeyEvent(2, keyCode);
	}

	protected void pointerPressed(int x, int y) {
		panel.onPointerEvent(0, x, y);
	}

	protected void pointerDragged(int x, int y) {
		panel.onPointerEvent(1, x, y);
		panel.onPointerMove(x, y);
	}

	protected void pointerReleased(int x, int y) {
		panel.onPointerEvent(2, x, y);
	}

}
