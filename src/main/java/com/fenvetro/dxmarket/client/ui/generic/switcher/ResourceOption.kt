/*
 * Plain holder of the three resource ids an option button needs.
 */
package com.fenvetro.dxmarket.client.ui.generic.switcher

class ResourceOption(
    override val labelRes: Int,
    override val backgroundRes: Int,
    override val textColorRes: Int,
) : AbstractTwoOptionsFragment.OptionStyle
