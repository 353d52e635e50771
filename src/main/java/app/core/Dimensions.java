/*
 * The constructor takes an int and two floats but stores none of them.
 */
package app.core;

public class Dimensions {
    public Dimensions(int i, float f, float f2) {
    }
}
