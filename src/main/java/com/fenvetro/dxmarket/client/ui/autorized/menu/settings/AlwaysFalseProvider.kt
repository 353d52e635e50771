/*
 * Boolean supplier that returns false on every call, whatever the state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.settings

internal object AlwaysFalseProvider : () -> Boolean {
    override fun invoke() = false
}
