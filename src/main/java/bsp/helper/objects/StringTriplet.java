/*
 * Mutable holder of three public String fields; the no-argument constructor leaves all three null,
 * not empty.
 */
package bsp.helper.objects;

public class StringTriplet {
	public String one;
	public String two;
	public String three;

	public StringTriplet() {
		one = null;
		two = null;
		three = null;
	}
	
	public StringTriplet(String new_one, String new_two, String new_three) {
		one = new_one;
		two = new_two;
		three = new_three;
	}
}
