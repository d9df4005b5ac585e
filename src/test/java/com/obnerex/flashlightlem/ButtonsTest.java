package com.obnerex.flashlightlem;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The flashlight's controls, with keys and pointer, on one started MIDlet. Each test leaves the
 * light off and the first colour.
 */
public class ButtonsTest {

	private static final int BLACK = 0x000000, WHITE = 0xFFFFFF, PINK = 0xFF33FF, YELLOW = 0xFFFF00;

	@BeforeClass
	public static void start() {
		Phone.start(240, 320);
	}

	private static void awaitLight(int colour) {
		Phone.await(() -> Phone.pixel(120, 100) == colour);
	}

	private static void awaitStrip(int colour) {
		Phone.await(() -> Phone.pixel(70, 318) == colour);
	}

	@Test
	public void fireSwitchesTheLight() {
		Phone.key(Phone.FIRE);
		awaitLight(WHITE);
		Phone.key(Phone.FIRE);
		awaitLight(BLACK);
	}

	@Test
	public void leftAndRightCycleTheColours() {
		Phone.key(Phone.LEFT);
		awaitStrip(PINK);
		Phone.key(Phone.RIGHT);
		awaitStrip(WHITE);
	}

	@Test
	public void holdingDownBlinksSosUntilHeldAgain() throws Exception {
		Phone.hold(Phone.DOWN);
		awaitLight(BLACK);
		awaitLight(WHITE);
		// a FIRE while blinking leaves the light as the blinker set it
		Phone.key(Phone.FIRE);
		Thread.sleep(150);
		assertEquals(WHITE, Phone.pixel(120, 100));
		awaitLight(BLACK);
		Phone.hold(Phone.DOWN);
		// blinking on would light up again within these 2 s
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			assertEquals(BLACK, Phone.pixel(120, 100));
		}
	}

	@Test
	public void aboutScreenHidesTheControls() {
		Phone.key(Phone.SOFT_LEFT);
		// the SOS button is hidden under the black about screen
		Phone.await(() -> Phone.pixel(120, 300) == BLACK);
		Phone.key(Phone.LEFT);
		Phone.key(Phone.SOFT_LEFT);
		Phone.await(() -> Phone.pixel(120, 300) != BLACK);
		assertEquals(WHITE, Phone.pixel(70, 318));
	}

	@Test
	public void tapOnAnArrowStepsTheColourUnlessDraggedOff() throws Exception {
		Phone.tap(230, 160);
		awaitStrip(YELLOW);
		Phone.display().pointerPressed(10, 160);
		Phone.display().pointerDragged(120, 160);
		Phone.display().pointerReleased(120, 160);
		Thread.sleep(300);
		assertEquals(YELLOW, Phone.pixel(70, 318));
		Phone.tap(10, 160);
		awaitStrip(WHITE);
	}

}
