package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

/**
 * Loads the stored banner on a worker thread and refreshes it from the server before an exit.
 * One loader serves one MIDlet.
 */
public final class ResourceLoader {

	private static ResourceLoader instance = null;

	public ExitListener exitListener = null;

	private final MIDlet midlet;
	private ImageListener listener = null;
	private WorkerThread worker = null;

	private volatile boolean running = false;
	private volatile boolean ready = false;
	private volatile boolean exitPending = false;

	private ResourceLoader(MIDlet midlet) {
		this.midlet = midlet;
	}

	public static synchronized ResourceLoader getInstance(MIDlet midlet) {
		if (instance == null || instance.midlet != midlet) {
			instance = new ResourceLoader(midlet);
		}
		return instance;
	}

	public static MIDlet getContext() {
		return instance == null ? null : instance.midlet;
	}

	public final void setListener(ImageListener listener) {
		this.listener = listener;
	}

	static ImageListener getImageListener(ResourceLoader owner) {
		return owner.listener;
	}

	static void setRunning(ResourceLoader owner, boolean running) {
		owner.running = running;
	}

	static boolean isRunning(ResourceLoader owner) {
		return owner.running;
	}

	static void setReady(ResourceLoader owner, boolean ready) {
		owner.ready = ready;
	}

	/**
	 * Loads the stored banner now and again every period ms.
	 */
	public final void start(long period) {
		worker = new WorkerThread(this);
		worker.start();
		worker.schedule(1, period);
	}

	public final boolean isExitPending() {
		return exitPending;
	}

	/**
	 * The worker refreshes the stored banner, then the exit listener exits; with no worker, or once a
	 * refresh has finished, the host exits at once.
	 */
	public final void requestExit(MidletHost host) {
		exitPending = true;
		if (worker == null || ready) {
			host.exit();
		} else {
			worker.schedule(2, -1L);
		}
	}

	/**
	 * Asks the phone to open the image's link.
	 */
	public static void open(LoadedImage image) {
		if (image == null) {
			return;
		}
		try {
			getContext().platformRequest(image.getLink());
		} catch (ConnectionNotFoundException e) {
		}
	}

}
