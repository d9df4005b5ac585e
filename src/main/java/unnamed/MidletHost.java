/*
 * Gives screens their MIDlet; ResourceLoader.requestExit calls exit to end it.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public interface MidletHost {

	MIDlet getInstance();

	void exit();

}
