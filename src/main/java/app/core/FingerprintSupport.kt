/*
 * Groups the device capability checks that decide whether fingerprint unlock can be enabled or
 * shown.
 */
package app.core

/**
 * What the device offers for fingerprint unlock.
 */
interface FingerprintSupport {

    /** The device checks: [isEnabled] needs the sensor, [isVisible] also an enrolled finger. */
    interface Checks {
        fun isEnabled(): Boolean

        fun isVisible(): Boolean
    }
}
