package com.obnerex.flashlightlem;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs the MIDlet in MicroEmulator's headless phone inside the test JVM, and works its keys,
 * pointer and screen.
 */
final class Phone {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	private Phone() {
	}

	static void start(int width, int height) {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice",
				"" + width, "" + height, "--propertiesjad", "flashlightlem.jad", Main.class.getName() });
		awaitShown();
	}

	/** Starts the MIDlet again in the same phone, as its menu does after an exit. */
	static void restart() {
		// the menu shows its list last; a start before that is hidden behind it
		await(() -> display() != null && display().getCurrent() instanceof javax.microedition.lcdui.List);
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		awaitShown();
	}

	private static void awaitShown() {
		await(() -> display().getCurrent() instanceof FlashlightScreen && pixel(0, 0) != 0xFFFFFF);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static boolean running() {
		return MIDletBridge.getCurrentMIDlet() instanceof Main;
	}

	/** The RGB colour that the screen shows at x, y. */
	static int pixel(int x, int y) {
		J2SEMutableImage image = (J2SEMutableImage) ((J2SEDeviceDisplay) DeviceFactory.getDevice()
				.getDeviceDisplay()).getDisplayImage();
		return image == null ? 0xFFFFFF : ((BufferedImage) image.getImage()).getRGB(x, y) & 0xFFFFFF;
	}

	static void key(int code) {
		display().keyPressed(code);
		display().keyReleased(code);
	}

	static void hold(int code) throws InterruptedException {
		display().keyPressed(code);
		Thread.sleep(1500);
		display().keyReleased(code);
	}

	static void tap(int x, int y) {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
	}

	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 3000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

}
