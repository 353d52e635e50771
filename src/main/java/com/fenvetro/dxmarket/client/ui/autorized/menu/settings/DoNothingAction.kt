/*
 * Action that does nothing when invoked.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.settings

internal object DoNothingAction : () -> Unit {
    override fun invoke() = Unit
}
