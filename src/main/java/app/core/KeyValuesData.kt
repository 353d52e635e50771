/*
 * Holds string values keyed by LoginResultKey as one immutable value.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.login.LoginResultKey

data class KeyValuesData(
    val keys: Map<LoginResultKey, String>
)
