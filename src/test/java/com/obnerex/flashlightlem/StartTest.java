/*
 * Starts its own 240x320 phone and checks the first frame: the light off at 120,100 and the white
 * colour strip at 70,318.
 */
package com.obnerex.flashlightlem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

	@Test
	public void startShowsTheFlashlightScreenAndResumeKeepsIt() throws Exception {
		Phone.start(240, 320);
		assertEquals(0x000000, Phone.pixel(120, 100));
		assertEquals(0xFFFFFF, Phone.pixel(70, 318));
		Displayable screen = Phone.display().getCurrent();

		// A pause then a start must keep the same Displayable, not build a new screen.
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		assertSame(screen, Phone.display().getCurrent());
	}

}
