/*
 * Main canvas. initLayout stacks a full-screen colour rectangle, a light overlay, arrow, SOS, exit
 * and about buttons, and an about page on one panel, then starts the resource loader. The overlay
 * stands for the light: setLight(true) hides it and setLight(false) shows it. Holding the SOS
 * button runs a BlinkTask on a 50 ms Timer, which calls setLight from the timer thread.
 * onImageLoaded adds a top banner from the loader thread.
 */
package com.obnerex.flashlightlem;

import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AppCanvas;
import unnamed.ButtonListener;
import unnamed.Color;
import unnamed.ExitListener;
import unnamed.FilledRect;
import unnamed.ImageButton;
import unnamed.ImageListener;
import unnamed.ImageToggleButton;
import unnamed.LoadedImage;
import unnamed.MidletHost;
import unnamed.ResourceLoader;
import unnamed.SwitchButton;
import unnamed.TouchArea;

/**
 * Flashlight GUI.
 */
public final class FlashlightScreen extends AppCanvas
		implements LightListener, ExitListener, ButtonListener, ImageListener {

	// color list:
	private final Color[] palette = new Color[7];

	private FilledRect colorSwatch;

	/**
	 * Visible means the light is off. sosArea taps flip it, and setLight drives it while blinking.
	 */
	private SwitchButton lightButton;

	private ImageToggleButton colorPrevButton;
	private ImageToggleButton colorNextButton;
	private TouchArea sosArea;
	private ImageToggleButton sosButton;
	private ImageToggleButton aboutButton;

	private ImageToggleButton exitButton;

	private int paletteIndex = 0;

	/**
	 * A new Timer and task are made for each blink run, because a cancelled Timer accepts no more
	 * tasks.
	 */
	private Timer blinkTimer;
	private BlinkTask blinkTask;

	/**
	 * While this is true, sosArea taps are ignored, so they cannot fight the blink task over the
	 * overlay.
	 */
	private boolean blinking = false;

	private AboutScreen aboutScreen;

	private LoadedImage lastImage = null;
	private ResourceLoader resourceLoader;
	private ImageButton imageButton = null;

	public FlashlightScreen(MidletHost application) {
		super(application);

		palette[0] = new Color(0x00FFFFFF);
		palette[1] = new Color(0x00FFFF00);
		palette[2] = new Color(0x0066FF00);
		palette[3] = new Color(0x00FF0000);
		palette[4] = new Color(0x000033FF);
		palette[5] = new Color(0x009900FF);
		palette[6] = new Color(0x00FF33FF);

		resourceLoader = ResourceLoader.getInstance(application.getInstance());
		resourceLoader.setListener(this);

		resourceLoader.exitListener = this;
	}

	/**
	 * If the loader has an exit pending when the canvas is shown again, the app closes.
	 */
	protected final void showNotify() {
		super.showNotify();

		if (resourceLoader.isExitPending()) {
			// exit
			host.exit();
		}
	}

	protected final void hideNotify() {
	}

	/**
	 * Add order matters: the panel paints children in that order and offers input to the
	 * last-added button first. The about page therefore covers earlier widgets, while the about
	 * button, added after it, stays on top.
	 */
	protected final void initLayout() {
		// main screen
		final int width = getWidth();
		final int height = getHeight();

		panel.setSize(width, height);

		colorSwatch = new FilledRect(0, 0, width, height);
		colorSwatch.setBackground(palette[paletteIndex]);
		panel.addChild(colorSwatch);

		lightButton = new SwitchButton(loadImage("/light_btn.png"));
		lightButton.setLeft(0);
		lightButton.setTop(0);
		lightButton.setSize(width, height - 3);
		lightButton.setBackground(new Color(0x00000000));
		panel.addChild(lightButton);

		colorPrevButton = new ImageToggleButton(loadImage("/colorChangeButton.png"),
			loadImage("/colorChangeButton_highlighted.png"), this);
		colorPrevButton.setLeft(0);
		colorPrevButton.setTop(0);
		colorPrevButton.setSize(31, height);
		colorPrevButton.setTransform(Sprite.TRANS_MIRROR);
		// key codes: -1 up, -2 down, -3 left, -4 right, -5 fire, -6/-7 soft keys
		colorPrevButton.setKeyCode(-3);
		panel.addButton(colorPrevButton);

		colorNextButton = new ImageToggleButton(loadImage("/colorChangeButton.png"),
			loadImage("/colorChangeButton_highlighted.png"), this);
		colorNextButton.setLeft(width - colorNextButton.getImage().getWidth());
		colorNextButton.setTop(0);
		colorNextButton.setSize(31, height);
		colorNextButton.setKeyCode(-4);
		panel.addButton(colorNextButton);

		Image sosImage = loadImage("/sos_button.png");
		// A centre strip that ends 10 px above the SOS image. For example, width 240, height 320
		// and a 40 px image give a 140x270 area starting at x 50.
		sosArea = new TouchArea(50, 0, width - 100, height - sosImage.getHeight() - 10, this);
		sosArea.setKeyCode(-5);
		panel.addButton(sosArea);
		sosButton = new ImageToggleButton(sosImage, loadImage("/sos_button_active.png"), this);
		sosButton.setLeft((width - sosButton.getImage().getWidth()) / 2);
		sosButton.setTop(height - sosButton.getImage().getHeight());
		sosButton.setSize(sosButton.getImage().getWidth(), sosButton.getImage().getHeight());
		sosButton.setToggle(true);
		sosButton.setKeyCode(-2);
		panel.addButton(sosButton);

		exitButton = new ImageToggleButton(loadImage("/exit_button.png"),
			loadImage("/exit_button_highlighted.png"), this);
		exitButton.setBounds(width - exitButton.getImage().getWidth(),
		  height - exitButton.getImage().getHeight(),
		  exitButton.getImage().getWidth(), exitButton.getImage().getHeight());
		exitButton.setKeyCode(-7);
		panel.addButton(exitButton);

		// create the about screen
		aboutScreen = new AboutScreen(0, 0, width, height);
		aboutScreen.setBackground(new Color(0x00000000));
		aboutScreen.setVisible(false);
		panel.addChild(aboutScreen);

		aboutButton = new ImageToggleButton(loadImage("/about_button.png"),
			loadImage("/about_button_highlighted.png"), this);
		aboutButton.setBounds(0, height - aboutButton.getImage().getHeight(),
		  aboutButton.getImage().getWidth(), aboutButton.getImage().getHeight());
		aboutButton.setKeyCode(-6);
		panel.addButton(aboutButton);

		panel.markDirty();

		// the worker's first load hands the banner to onImageLoaded, which needs this layout
		resourceLoader.start(64000L);
	}

	protected final synchronized void onRepaint() {
	}

	/**
	 * Branches are chosen by identity, followed by a single render. The only early return is an
	 * sosArea tap during blinking, which renders nothing.
	 */
	public final void onClick(TouchArea button) {
		if (button == colorPrevButton) {
			paletteIndex--;
			if (paletteIndex < 0) {
				paletteIndex = palette.length - 1;
			}
			colorSwatch.setBackground(palette[paletteIndex]);
		} else if (button == colorNextButton) {
			paletteIndex++;
			paletteIndex %= palette.length;
			colorSwatch.setBackground(palette[paletteIndex]);
		} else if (button == sosArea) {
			if (blinking) {
				return;
			}

			lightButton.setVisible(!lightButton.isVisible());

			if (imageButton != null) {
				imageButton.setVisible(lightButton.isVisible());
			}
		} else if (button == exitButton) {
			resourceLoader.requestExit(host);
		} else if (button == aboutButton) {
			aboutScreen.setVisible(!aboutScreen.isVisible());
			// This is true when the about page is now hidden. The controls follow it, while the
			// overlay and the about button keep their state.
			boolean visible = !aboutScreen.isVisible();

			exitButton.setVisible(visible);
			sosButton.setVisible(visible);
			colorPrevButton.setVisible(visible);
			colorNextButton.setVisible(visible);
			sosArea.setVisible(visible);

			if (imageButton != null) {
				imageButton.setVisible(aboutScreen.isVisible() || lightButton.isVisible());
			}
		} else if (button == imageButton) {
			ResourceLoader.open(lastImage);
		}

		render(getGraphics());
	}

	/**
	 * Only a hold on the SOS button is handled, and it switches blinking on or off.
	 */
	public final void onHold(TouchArea button) {
		if (button == sosButton) {
			// blink it!
			if (blinking) {
				// The timer is cancelled first. stop is synchronized with run, so it waits for a
				// running tick, turns the light off and makes any later tick return at once.
				blinkTimer.cancel();
				blinkTask.stop();
				blinking = false;

				if (imageButton != null) {
					imageButton.setVisible(true);
				}
			} else {
				if (imageButton != null) {
					imageButton.setVisible(false);
				}

				blinkTimer = new Timer();
				blinkTask = new BlinkTask(this);

				// Blinking starts with the light off. The first tick turns it on, and later ticks
				// switch it whenever the task's own delay has passed.
				blinkTask.reset();
				blinkTimer.schedule(blinkTask, 0L, 50L);
				blinking = true;
			}
		}
	}

	public final void setLight(boolean state) {
		lightButton.setVisible(!state);

		// update screen immediately!
		render(getGraphics());
	}

	public final void onExit() {
		host.exit();
	}

	/**
	 * Runs on the loader thread. Any exception, including the one a null image causes when loading
	 * failed, is swallowed, and no banner is built.
	 */
	public final synchronized void onImageLoaded(LoadedImage image) {
		try {
			lastImage = image;

			Image img = image.getImage();

			// Only a screen 320 px wide scales the image, to 70% with rounding; a 200 px width
			// gives 140.
			if (getWidth() == 320) {
				// scale the image
				int wd = (int) (0.7f * img.getWidth() + 0.5);
				int ht = (int) (0.7f * img.getHeight() + 0.5);

				// do simple scaling
				int src[] = new int[img.getHeight() * img.getWidth()];
				img.getRGB(src, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());

				// rearrange:
				int arr[] = new int[wd * ht];

				// Each output pixel steps xscale source pixels, plus one more whenever xerr
				// reaches wd. For 200 to 140, xscale is 1 and xrem is 60, so 60 extra steps make
				// each row advance exactly 200.
				int xscale = img.getWidth() / wd;
				int xrem = img.getWidth() % wd;

				// The inner loop already moves isp one full source row, so yscale adds only the
				// further whole rows, and yerr adds one more row whenever it reaches ht.
				int yscale = (img.getHeight() / ht) * img.getWidth() - img.getWidth();
				int yrem = img.getHeight() % ht;
				int yerr = 0;

				int isp = 0;
				int csp = 0;
				int line = ht;
				do {
					int xerr = 0;
					int pixel = wd;
					do {
						arr[csp++] = src[isp];
						isp += xscale;
						xerr += xrem;
						if (xerr >= wd) {
							xerr -= wd;
							isp++;
						}
					} while (--pixel > 0);
					isp += yscale;
					yerr += yrem;
					if (yerr >= ht) {
						yerr -= ht;
						isp += img.getWidth();
					}
				} while (--line > 0);

				img = Image.createRGBImage(arr, wd, ht, true);
			}

			// create a button with logo on it
			if (imageButton == null) {
				imageButton = new ImageButton(img, this);

				panel.addButton(imageButton);
				imageButton.setSize(getWidth(), 50);
				imageButton.setKeyCode(-1);
				imageButton.setLeft(0);
				imageButton.setTop(0);
				imageButton.setVisible(aboutScreen.isVisible() || lightButton.isVisible());
				imageButton.markDirty();
				panel.markDirty();

				// update screen immediately!
				render(getGraphics());
			}
		} catch (Exception e) {
		}
	}

}
