package unnamed;

/**
 * Loader thread. It runs the job chosen by mode, then waits on its own monitor: with no timeout
 * when delay is negative, or for delay ms before repeating the same mode. Mode 1 loads an image
 * and hands it to the listener, even when it is null. Mode 2 refreshes the store. schedule sets
 * the mode and delay and wakes the thread, but does nothing while there is no context.
 */
final class WorkerThread extends Thread {

	private int mode;
	private long delay;

	private final ResourceLoader owner;

	WorkerThread(ResourceLoader owner) {
		this.owner = owner;

		mode = 0;

		// wait without a timeout until scheduled
		delay = -1L;
	}

	public final synchronized void run() {
		ResourceLoader.setRunning(owner, true);

		// start the appropriate task and wait:
		while (ResourceLoader.isRunning(owner)) {
			// run the current task...

			switch (mode) {
				case 1:
					LoadedImage image = null;
					try {
						// An IllegalArgumentException leaves image null, and the null is still
						// delivered to the listener.
						image = new LoadedImage(ImageStore.load(ResourceLoader.getContext()));
					} catch (IllegalArgumentException e) {
						// ignore
					}
					if (ResourceLoader.getImageListener(owner) != null) {
						ResourceLoader.getImageListener(owner).onImageLoaded(image);
					}
					break;
				case 2:
					ImageStore.refresh(ResourceLoader.getContext(), owner.exitListener);

					if (ResourceLoader.getImageListener(owner) != null) {
						ResourceLoader.setReady(owner, true);
					}
					break;
				default:
					break;
			}

			try {
				if (delay < 0L) {
					// reset load parameter!
					mode = 0;
					wait();
				} else {
					wait(delay);
				}
			} catch (InterruptedException e) {
				continue;
			}
		}
	}

	public final synchronized void schedule(int mode, long delay) {
		if (ResourceLoader.getContext() == null) {
			return;
		}

		this.mode = mode;
		this.delay = delay;
		notify();
	}

}
