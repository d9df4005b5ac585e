/*
 * ImageStore.refresh calls onExit once its banner fetch ends, stored or not.
 */
package unnamed;

public interface ExitListener {

	void onExit();

}
