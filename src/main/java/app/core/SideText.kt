/*
 * Pairs a display string with the view side it belongs to.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

data class SideText(
    val value: String,
    val side: ViewSide
)
