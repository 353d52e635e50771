/*
 * Five icon choices: bull or bear, small or large, or none.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view

enum class IconState {
    BullSmall,
    BullLarge,
    BearSmall,
    BearLarge,
    None
}
