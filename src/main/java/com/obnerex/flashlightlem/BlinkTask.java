package com.obnerex.flashlightlem;

import java.util.Date;
import java.util.TimerTask;

/**
 * Light blinking (SOS) pattern logic.
 */
public final class BlinkTask extends TimerTask {

	private int step;

	private int dotDelay = 500;

	private int delay = dotDelay;
	private int phase;

	private boolean started;
	private boolean stopped;
	private Date now;
	private Date lastChangeTime;

	// SOS pattern for the light
	// 0 - short
	// 1 - long
	static private final int pattern[] = { 0, 0, 0, 1, 1, 1, 0, 0, 0 };

	private final LightListener listener;

	public BlinkTask(LightListener listener) {
		this.listener = listener;
	}

	public final void reset() {
		notifyListener(false);

		step = 0;
		phase = 0;
		delay = dotDelay;
	}

	/**
	 * Waits for a running tick, and keeps a tick that the cancelled timer still runs from lighting up
	 * again.
	 */
	public final synchronized void stop() {
		stopped = true;
		notifyListener(false);

		step = 0;
		phase = 0;
		delay = dotDelay;

		started = false;
	}

	private void notifyListener(boolean val) {
		listener.setLight(val);
	}

	/**
	 * This runs on every timer tick. The light changes only once the current delay has passed
	 * since the last change, so the tick period limits timing accuracy, not the pattern.
	 */
	public final synchronized void run() {
		if (stopped) {
			return;
		}
		now = new Date();

		if (!started) {
			step = 0;
			phase = 0;
			delay = dotDelay;
			notifyListener(true);

			lastChangeTime = now;
			started = true;

			return;
		}

		if (now.getTime() - lastChangeTime.getTime() >= delay) {
			if (phase == 0) {
				// turn the light off
				step++;

				// Steps 3 and 6 end a letter, so the dark gap there is 3 dot delays instead of 1.
				if (step < pattern.length) {
					// check if we should make a pause or not (i.e. if the
					// letter has ended)
					if (((step % 3) == 0)) {
						phase = 2;
						delay = 3 * dotDelay;
					} else {
						phase = 1;
						delay = dotDelay;
					}
				} else {
					// pause after SOS
					step = 0;
					// After all nine signals the dark gap is 7 dot delays: 3500 ms with the
					// default 500.
					phase = 3;
					delay = dotDelay * 7;
				}

				notifyListener(false);

				lastChangeTime = now;
			} else if (phase == 1 || phase == 2 || phase == 3) {
				// step already points at the next signal, so its kind sets the on time: 500 ms for
				// short, 1500 ms for long.
				if (pattern[step] == 0) {
					delay = dotDelay;
				} else {
					delay = 3 * dotDelay;
				}

				phase = 0;
				notifyListener(true);

				lastChangeTime = now;
			}
		}
	}
}
