package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A widget that fills its bounds with its background colour and paints nothing while no background
 * is set.
 */
public class FilledRect extends Widget {

	public FilledRect() {
		super();
	}

	public FilledRect(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	protected void paint(Graphics g) {
		if (background != null) {
			g.setColor(background.getArgb());
			g.fillRect(left, top, width, height);
		}
	}

}
