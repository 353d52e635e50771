/*
 * A single on/off check that implementers answer through isEnabled.
 */
package app.core;

public interface FeatureCheck {
    boolean isEnabled();
}
