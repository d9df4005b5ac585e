package unnamed;

/**
 * Receives tap and hold notifications, each naming the touch area involved.
 */
public interface ButtonListener {

	void onClick(TouchArea button);

	void onHold(TouchArea button);

}
