/*
 * Holds one shared CompositeAnalytics, exposed to Java as a static field.
 */
package app.core

object Defaults {
    @JvmField val DEFAULT: CompositeAnalytics = CompositeAnalytics()
}
