/*
 * Function object that binds the search toolbar layout to an already inflated view group.
 */
package com.fenvetro.dxmarket.client.ui.generic.toolbar

import android.view.ViewGroup
import com.fenvetro.dxmarket.library.databinding.ToolbarSearchBinding

class SearchToolbarViewBinder : (ViewGroup) -> ToolbarSearchBinding {
    override fun invoke(viewGroup: ViewGroup) = ToolbarSearchBinding.bind(viewGroup)
}
