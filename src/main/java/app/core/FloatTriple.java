package app.core;

/** What TripleFloatFactory builds from three floats; its callers use no member of it. */
public interface FloatTriple {
}
