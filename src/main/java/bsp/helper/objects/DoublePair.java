/*
 * Mutable holder of two public double fields, both zero unless given.
 */
package bsp.helper.objects;

public class DoublePair {
	public double one;
	public double two;

	public DoublePair() {
		one = 0;
		two = 0;
	}
	
	public DoublePair(double new_one, double new_two) {
		one = new_one;
		two = new_two;
	}	
}
