/*
 * Mutable holder of two Object references, both null unless given, so readers must cast them back.
 */
package bsp.helper.objects;

public class ObjectPair {
	public Object one;
	public Object two;

	public ObjectPair() {
		one = null;
		two = null;
	}
	
	public ObjectPair(Object new_one, Object new_two) {
		one = new_one;
		two = new_two;
	}	
}
