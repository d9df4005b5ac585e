package com.obnerex.flashlightlem;

/**
 * Notifies that the light has to be changed.
 */
public interface LightListener {

	/**
	 * true turns the light on and false turns it off. It may be called from a timer thread.
	 */
	void setLight(boolean value);

}
