/*
 * Mutable holder of three public int fields; without arguments all start at zero.
 */
package bsp.helper.objects;

public class IntTriplet {
	public int one;
	public int two;
	public int three;

	public IntTriplet() {
		one = 0;
		two = 0;
		three = 0;
	}
	
	public IntTriplet(int new_one, int new_two, int new_three) {
		one = new_one;
		two = new_two;
		three = new_three;
	}
}
