/*
 * Shared tuning values: shake thresholds with their labels, the data file name, and time limits in
 * milliseconds.
 */
package bsp.eclair.sf;

public class Constants {
	/**
	 * Bounds of the shake tiers used by showFireworks; each label below also serves as a key in
	 * the data file.
	 */
	public static final int AGITATION_NONE = 0;
	public static final int AGITATION_SMALL = 250;
	public static final int AGITATION_MEDIUM = 500;
	public static final int AGITATION_LARGE = 750;
	public static final int AGITATION_VIGOROUS = 1000;
	public static final int AGITATION_MASSIVE = 1500;
	
	public static final String STR_AGITATION_NONE = "None";
	public static final String STR_AGITATION_SMALL = "Small";
	public static final String STR_AGITATION_MEDIUM = "Medium";
	public static final String STR_AGITATION_LARGE = "Large";
	public static final String STR_AGITATION_VIGOROUS = "Vigorous";
	public static final String STR_AGITATION_MASSIVE = "Massive";
	public static final String STR_DATA_FILE_NAME = "Shake4Fireworks.txt";

	public static final int SPLASH_SCREEN_DISPLAY_TIME = 5000;
	/**
	 * Not final, so these limits can be changed while running.
	 */
	public static int INPUT_TIMEOUT_LIMIT = 5000;
	public static int FIREWORK_TIMEOUT_LIMIT = 20000;
}
