/*
 * Mutable holder of two public float fields, zero by default.
 */
package bsp.helper.objects;

public class FloatPair {
	public float one;
	public float two;

	public FloatPair() {
		one = 0;
		two = 0;
	}
	
	public FloatPair(float new_one, float new_two) {
		one = new_one;
		two = new_two;
	}
}
