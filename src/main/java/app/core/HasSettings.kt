/*
 * Gives access to application preferences through settings2.
 */
package app.core

import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences

interface HasSettings {
    val settings2: ApplicationPreferences
}
