/*
 * Exits with and without BannerServer running and checks what the next start shows. The in-memory
 * record store lasts across restarts of one phone, so the tests build on each other in name order,
 * and c starts a new phone to get an empty store.
 */
package com.obnerex.flashlightlem;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;

/**
 * The banner from the stand-in server (stubs/), on a phone whose record store lasts while the test
 * runs: the tests run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoaderTest {

	private static final String LINK = "http://banner.test/offer";
	private static final int BLACK = 0x000000, WHITE = 0xFFFFFF, BANNER = 0xFFA000;

	private static final List<String> messages = new Vector<String>();
	private static Process server;

	@BeforeClass
	public static void start() {
		// Keeps every emulator message text; b looks for the banner's link among them.
		Message.addListener((level, title, text, throwable) -> messages.add(text));
		Phone.start(240, 320);
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.destroy();
		}
	}

	/**
	 * Returns once Main is no longer the current MIDlet, so any banner refresh run on exit has
	 * finished.
	 */
	private static void exit() {
		Phone.key(Phone.SOFT_RIGHT);
		Phone.await(() -> !Phone.running());
	}

	@Test
	public void a_exitWithNoServerEndsTheMidletAndNoBannerShows() throws Exception {
		Thread.sleep(500);
		assertEquals(BLACK, Phone.pixel(120, 45));
		exit();
	}

	@Test
	public void b_exitStoresTheServersBannerThatTheNextStartShowsAndOpens() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		server = new ProcessBuilder(java, "stubs/BannerServer.java", "8765", "stubs/banner.png", LINK).start();
		// readLine blocks until the server prints its start line, so it is listening before the
		// restart.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		Phone.restart();
		exit();

		Phone.restart();
		Phone.await(() -> Phone.pixel(120, 45) == BANNER);
		Phone.key(Phone.FIRE);
		Phone.await(() -> Phone.pixel(120, 45) == WHITE);
		Phone.key(Phone.FIRE);
		Phone.await(() -> Phone.pixel(120, 45) == BANNER);

		Phone.key(Phone.UP);
		Phone.await(() -> messages.toString().contains(LINK));
	}

	@Test
	public void c_on320PixelsWideTheBannerIsScaledTo70Percent() {
		// a new phone, with a new record store
		Phone.start(320, 240);
		// The server from b is still running, so this exit stores its banner in the new phone's
		// store.
		exit();
		Phone.restart();
		// 140x35 of 200x50, centred
		Phone.await(() -> Phone.pixel(100, 30) == BANNER);
		// Points left of and below the scaled banner stay black.
		assertEquals(BLACK, Phone.pixel(80, 30));
		assertEquals(BLACK, Phone.pixel(100, 40));
	}

}
