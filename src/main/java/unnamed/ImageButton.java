package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A touch area that paints an optional background fill, then its image centred horizontally on the
 * top edge, unscaled; the paint skips a null image.
 */
public final class ImageButton extends TouchArea {

	private Image icon = null;

	public ImageButton(Image icon, ButtonListener listener) {
		super(listener);
		this.icon = icon;
	}

	protected final void paint(Graphics g) {
		if (background != null) {
			g.setColor(background.getArgb());
			g.fillRect(left, top, width, height);
		}
		if (icon != null) {
			g.drawImage(icon, left + width / 2, top,
					Graphics.TOP | Graphics.HCENTER);
		}
	}

}
