package com.fenvetro.dxmarket.client.ui.autorized.search.base

import android.os.Bundle
import android.view.View
import app.core.SelectableListModel
import app.core.showBottomNavigation
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentFragment

class SearchInstrumentFragment(exchange: SelectableListModel) : BaseSearchInstrumentFragment(exchange) {

    /**
     * The bottom navigation is shown only after super has set up the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomNavigation()
    }
}
