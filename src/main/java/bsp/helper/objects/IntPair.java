/*
 * Mutable holder of two public int fields, zero by default.
 */
package bsp.helper.objects;

public class IntPair {
	public int one;
	public int two;

	public IntPair() {
		one = 0;
		two = 0;
	}
	
	public IntPair(int new_one, int new_two) {
		one = new_one;
		two = new_two;
	}
}
