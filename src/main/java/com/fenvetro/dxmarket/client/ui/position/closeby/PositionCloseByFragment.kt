/*
 * Hosts the close-by screen for one position. When it builds its delegate, it copies the
 * navigation arguments (account id, position code and instrument symbol) into the shared
 * input-fields view model. It posts one change event if any of them changed, then hands the model
 * and the account data to a PositionCloseByViewController. A refresh request does not reload
 * anything; it calls the supplied close callback instead.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby

import android.os.Bundle
import android.view.View
import app.core.BaseDelegateFragment
import app.core.PositionCloseByFragmentArgs
import app.core.InputFieldsViewModel
import app.core.Refreshable
import app.core.ToolbarItem
import app.core.ViewHolderConfig
import app.core.BaseFragmentDelegate
import app.core.setToolbarConfiguration
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class PositionCloseByFragment(
    val positionDetailsDataHolder: InputFieldsViewModel,
    val accountModelDataHolder: AccountModelDataHolder,
    val onClosePositionCloseByScreen: () -> Unit
) : BaseDelegateFragment<Any, Any>(), Refreshable {

    override fun getLayoutRes(): Int = 0

    override fun refresh() {
        onClosePositionCloseByScreen()
    }

    override fun createDelegate(): BaseFragmentDelegate {
        // requireArguments throws if the fragment was created without arguments, so navigation
        // must supply them.
        val args = PositionCloseByFragmentArgs.fromBundle(requireArguments())
        val dataHolder = positionDetailsDataHolder
        val accountId = args.accountId
        val positionCode = args.code
        val symbol = args.instrumentSymbol
        // Every property is updated; listeners are notified once if any of them changed
        val positionCodeChanged = dataHolder.hint.update(positionCode)
        // `or` does not short-circuit, so the counter update runs even when the hint already
        // changed.
        val changed = dataHolder.counter.update(accountId) or positionCodeChanged
        // For example, if only the symbol differs, hint and counter return false and title returns
        // true, so exactly one event is posted.
        if (dataHolder.title.update(symbol) or changed) {
            // The holder name "position_details" is what the view holder's event processor checks
            // before refreshing its list and margin impact.
            dataHolder.dispatcher.post(DataHolderChangedEvent(dataHolder, dataHolder, "position_details"))
        }
        return PositionCloseByViewController(
            activity,
            this,
            positionDetailsDataHolder,
            accountModelDataHolder
        ).apply {
            // The controller's UI events (the confirmation dialog, errors, closing) go to the
            // activity, as a GenericFragment's do.
            (activity as? ViewHolderConfig)?.let(pendingOperations::addListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarConfiguration(
            ToolbarItem(getString(R.string.ab_position_close_by_title), R.drawable.ic_cancel)
        )
        registerScrollView(view.findViewById(R.id.position_close_by_scroll_view))
    }
}
