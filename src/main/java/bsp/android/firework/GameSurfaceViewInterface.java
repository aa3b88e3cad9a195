/*
 * Callbacks a firework display uses to report to its hosting view.
 */
package bsp.android.firework;

public interface GameSurfaceViewInterface {
	public void setAnimationInProgress(boolean status);
	public void setActivatedStatus(boolean status);
}
