package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * A stored banner: its link, then its image data, as ImageStore writes them.
 */
public final class LoadedImage {

	private final String link;
	private final Image image;

	/**
	 * Throws IllegalArgumentException where data is null or holds no image.
	 */
	public LoadedImage(byte[] data) {
		if (data == null) {
			throw new IllegalArgumentException();
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		try {
			link = in.readUTF();
			int offset = data.length - in.available();
			image = Image.createImage(data, offset, data.length - offset);
		} catch (IOException e) {
			throw new IllegalArgumentException();
		}
	}

	public final Image getImage() {
		return image;
	}

	public final String getLink() {
		return link;
	}

}
