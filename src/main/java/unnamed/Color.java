package unnamed;

/**
 * Holds one packed colour int, which is set once through the public constructor.
 */
public class Color {

	private int argb = 0;

	public Color(int argb) {
		this.argb = argb;
	}

	public final int getArgb() {
		return argb;
	}

	private Color() {
	}

}
