/*
 * Idle and Active states, both exposing the same DEFAULT indication type through type.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationTypes

sealed class IndicationState(
    @JvmField
    val type: core.IndicationState,
) {
    object Idle : IndicationState(DefaultIndicationTypes.DEFAULT)
    object Active : IndicationState(DefaultIndicationTypes.DEFAULT)
}
