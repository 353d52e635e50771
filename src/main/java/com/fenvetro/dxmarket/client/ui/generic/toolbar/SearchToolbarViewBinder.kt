package com.fenvetro.dxmarket.client.ui.generic.toolbar

import android.view.ViewGroup
import core.SearchToolbarBinding

/**
 * Binding factory shaped as a function, so it can be passed where a view-to-binding lambda is
 * expected.
 */
class SearchToolbarViewBinder : (ViewGroup) -> SearchToolbarBinding {
    override fun invoke(viewGroup: ViewGroup) = SearchToolbarBinding.bind(viewGroup)
}
