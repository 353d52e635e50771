package com.fenvetro.dxmarket.client.ui.position.closeby

import android.os.Bundle
import android.view.View
import core.AuthorizedScopes
import app.core.BaseDelegateFragment
import app.core.PositionCloseByFragmentArgs
import core.PositionDetailsDataHolder
import app.core.Refreshable
import app.core.ToolbarItem
import app.core.BaseFragmentDelegate
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

/**
 * Close-by screen; the data holder and account model are passed in, and the close callback runs on
 * refresh.
 */
class PositionCloseByFragment(
    val positionDetailsDataHolder: PositionDetailsDataHolder,
    val accountModelDataHolder: AccountModelDataHolder,
    val onClosePositionCloseByScreen: () -> Unit
) : BaseDelegateFragment<Any, Any>(), Refreshable {

    override fun getLayoutRes(): Int = 0

    /**
     * Refreshing does not reload anything here; it leaves the screen through the callback.
     */
    override fun refresh() {
        onClosePositionCloseByScreen()
    }

    override fun createDelegate(): BaseFragmentDelegate {
        val args = PositionCloseByFragmentArgs.fromBundle(requireArguments())
        val dataHolder = positionDetailsDataHolder
        val accountId = args.accountId
        val positionCode = args.positionCode
        val symbol = args.symbol
        // Every property is updated; listeners are notified once if any of them changed
        val positionCodeChanged = dataHolder.positionCodeProperty.update(positionCode)
        // The non-short-circuit or keeps every update call running even after an earlier one
        // reports a change.
        val changed = dataHolder.accountIdProperty.update(accountId) or positionCodeChanged
        if (dataHolder.symbolProperty.update(symbol) or changed) {
            // The holder name must stay "position_details"; the view holder only reacts to events
            // carrying that name.
            dataHolder.dispatcher.fireEvent(DataHolderChangedEvent(dataHolder, dataHolder, "position_details"))
        }
        return PositionCloseByViewController(
            activity,
            this,
            positionDetailsDataHolder,
            accountModelDataHolder
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AuthorizedScopes.setToolbarConfiguration(
            this,
            ToolbarItem(getString(R.string.ab_position_close_by_title), R.drawable.ic_cancel)
        )
        registerScrollView(view.findViewById(R.id.position_close_by_scroll_view))
    }
}
