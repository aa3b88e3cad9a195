/*
 * Mutable holder of three public float fields; the no-argument constructor sets each to zero.
 */
package bsp.helper.objects;

public class FloatTriplet {
	public float one;
	public float two;
	public float three;

	public FloatTriplet() {
		one = 0;
		two = 0;
		three = 0;
	}
	
	public FloatTriplet(float new_one, float new_two, float new_three) {
		one = new_one;
		two = new_two;
		three = new_three;
	}
}
