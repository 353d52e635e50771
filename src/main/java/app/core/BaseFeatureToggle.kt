/*
 * Gives features a common type that only reports whether they are on.
 */
package app.core

/** A feature toggle: whether the feature is on. */
abstract class BaseFeatureToggle {
    abstract val isEnabled: Boolean
}
