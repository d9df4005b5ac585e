package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A button drawn as an image, centred in its bounds. It shows the highlighted image while pressed,
 * or, as a toggle, while on: each hold flips a toggle.
 */
public final class ImageToggleButton extends TouchArea {

	private final Image image;
	private final Image highlighted;

	private int transform = Sprite.TRANS_NONE;

	private boolean toggle = false;
	private boolean on = false;

	public ImageToggleButton(Image image, Image highlighted, ButtonListener listener) {
		super(listener);
		this.image = image;
		this.highlighted = highlighted;
	}

	public final Image getImage() {
		return image;
	}

	public final void setTransform(int transform) {
		this.transform = transform;
		markDirty();
	}

	public final void setToggle(boolean toggle) {
		this.toggle = toggle;
	}

	protected final void hold() {
		if (toggle) {
			on = !on;
			markDirty();
		}
		super.hold();
	}

	protected final void paint(Graphics g) {
		Image img = (toggle ? on : isPressed()) ? highlighted : image;
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform,
				left + width / 2, top + height / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

}
