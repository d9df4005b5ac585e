package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A background, as FilledRect paints it, with an image centred on it.
 */
public final class SwitchButton extends FilledRect {

	private final Image image;

	public SwitchButton(Image image) {
		super();
		this.image = image;
	}

	protected final void paint(Graphics g) {
		super.paint(g);
		g.drawImage(image, left + width / 2, top + height / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

}
