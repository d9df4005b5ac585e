package unnamed;

public interface ImageListener {

	/**
	 * image is null where the load failed.
	 */
	void onImageLoaded(LoadedImage image);

}
