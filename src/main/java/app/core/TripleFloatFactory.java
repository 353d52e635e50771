/*
 * Builds a FloatTriple from three floats through a single factory method.
 */
package app.core;

public interface TripleFloatFactory {
    FloatTriple create(float f, float f2, float f3);
}
