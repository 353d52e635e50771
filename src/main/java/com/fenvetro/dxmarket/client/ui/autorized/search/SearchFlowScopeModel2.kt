/*
 * Function object that returns a new ActionStateStore as a SearchModel each time it is invoked.
 */
package com.fenvetro.dxmarket.client.ui.autorized.search

import app.core.ActionStateStore
import app.core.SearchModel
import kotlin.jvm.internal.Lambda

object SearchFlowScopeModel2 : Lambda<SearchModel>(0), () -> SearchModel {
    override fun invoke(): SearchModel = ActionStateStore()
}
