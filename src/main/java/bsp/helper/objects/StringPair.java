/*
 * Mutable holder of two public String fields, both null unless given.
 */
package bsp.helper.objects;

public class StringPair {
	public String one;
	public String two;

	public StringPair() {
		one = null;
		two = null;
	}
	
	public StringPair(String new_one, String new_two) {
		one = new_one;
		two = new_two;
	}	
}
