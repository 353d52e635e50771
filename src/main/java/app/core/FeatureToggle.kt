/*
 * Feature toggle that reports itself disabled unless a subclass overrides isEnabled.
 */
package app.core

open class FeatureToggle : BaseFeatureToggle() {
    override val isEnabled: Boolean
        get() = false
}
