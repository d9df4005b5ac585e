/*
 * Draws the about page over its background fill: white, centred heading lines in the font the
 * Graphics already has, then a small-font two-column key legend. The legend puts labels at x 5 and
 * key names at x 110, on rows 13 px apart. Every position is a fixed pixel value.
 */
package com.obnerex.flashlightlem;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.FilledRect;

/**
 * "About" screen.
 */
public final class AboutScreen extends FilledRect {

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * x and y are not used, so the page always starts at 0,0 and takes only the given size.
	 */
	public AboutScreen(int x, int y, int width, int height) {
		super(0, 0, width, height);
	}

	protected final void paint(Graphics g) {
		super.paint(g);

		g.setColor(255, 255, 255);

		g.drawString("Uz SOS DETEKTOR", width / 2, 50, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Versiyasi 1.0", width / 2, 70, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Dastur tarjimoni:", width / 2, 90, Graphics.TOP | Graphics.HCENTER);
		g.drawString("SampleUser", width / 2, 110, Graphics.TOP | Graphics.HCENTER);
		g.drawString("www.translator.example", width / 2, 130, Graphics.TOP | Graphics.HCENTER);

		g.drawString("Yordam:", width / 2, 155, Graphics.TOP | Graphics.HCENTER);
		// The font changes only here, so every line above uses the Graphics' current font.
		g.setFont(font);

		g.drawString("Dasturni ishlatish", width / 2, 175, Graphics.TOP | Graphics.HCENTER);
		g.drawString("bor/yo'q", 5, 187, Graphics.TOP | Graphics.LEFT);
		g.drawString("Rang", 5, 200, Graphics.TOP | Graphics.LEFT);
		g.drawString("Sos bor/yo'q", 5, 213, Graphics.TOP | Graphics.LEFT);

		g.drawString("- Ok", 110, 187, Graphics.TOP | Graphics.LEFT);
		g.drawString("- Chap/O'ng tugma", 110, 200, Graphics.TOP | Graphics.LEFT);
		g.drawString("- Pastki tugma", 110, 213, Graphics.TOP | Graphics.LEFT);
	}

}

/*
Tugma funksiyalari:

OK - dasturni ishlatish bor/yo'q
Chap/O'ng tugma - rang
Pastki tugma - Sos bor/yo'q
 */
