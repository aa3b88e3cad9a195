/*
 * Mutable holder of three public double fields; the no-argument constructor sets all three to
 * zero.
 */
package bsp.helper.objects;

public class DoubleTriplet {
	public double one;
	public double two;
	public double three;

	public DoubleTriplet() {
		one = 0;
		two = 0;
		three = 0;
	}
	
	public DoubleTriplet(double new_one, double new_two, double new_three) {
		one = new_one;
		two = new_two;
		three = new_three;
	}	
}
