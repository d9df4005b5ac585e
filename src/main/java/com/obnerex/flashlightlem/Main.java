/*
 * MIDlet entry point. It creates and shows the canvas on the first startApp only, and exit runs
 * destroyApp and then notifyDestroyed to close the app.
 */
package com.obnerex.flashlightlem;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MidletHost;

/**
 * Uz SOS detektori dasturi
 */
public class Main extends MIDlet implements MidletHost {

	private FlashlightScreen canvas = null;

	public void startApp() {
		if (canvas == null) {
			canvas = new FlashlightScreen(this);
			Display.getDisplay(this).setCurrent(canvas);
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public MIDlet getInstance() {
		return this;
	}

	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}

}
