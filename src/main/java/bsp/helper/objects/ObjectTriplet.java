/*
 * Mutable holder of three Object references; the no-argument constructor leaves all three null, so
 * check before use.
 */
package bsp.helper.objects;

public class ObjectTriplet {
	public Object one;
	public Object two;
	public Object three;

	public ObjectTriplet() {
		one = null;
		two = null;
		three = null;
	}
	
	public ObjectTriplet(Object new_one, Object new_two, Object new_three) {
		one = new_one;
		two = new_two;
		three = new_three;
	}
}
