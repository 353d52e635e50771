/*
 * Shows the account cards from the supplied exchange as a vertical list and sets up the screen's
 * chrome for it. The exchange both feeds the list through its accountCards stream and receives the
 * adapter's action and click callbacks, so the fragment only wires the two together each time its
 * view is created.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AccountListAdapter
import app.core.AccountListConsumer
import app.core.AccountCardsExchange
import app.core.ToolbarItem
import app.core.hideBottomNavigation
import app.core.setToolbarConfiguration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.library.databinding.FragmentWatchlistAccountDetailsBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class SelectedAccountDetailsFragment(
    private val exchange: AccountCardsExchange
) : Fragment(R.layout.fragment_watchlist_account_details) {

    private val binding: FragmentWatchlistAccountDetailsBinding by viewBinding(FragmentWatchlistAccountDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The method references are bound to this exchange instance, so row actions and clicks go
        // back to the same object that feeds the list.
        val adapter = AccountListAdapter(exchange::onAccountAction, exchange::onAccountClick, false)

        binding.accountCards.layoutManager = LinearLayoutManager(requireContext())
        binding.accountCards.adapter = adapter

        // Emissions move to the main thread before they reach the consumer that updates the
        // adapter, because RecyclerView adapters may only be changed there. Errors go to
        // RxJavaPlugins.onError because ON_ERROR_MISSING is passed. The subscription is tied to
        // the view lifecycle, so each new view gets its own subscription.
        exchange.accountCards()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AccountListConsumer(adapter, 0),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer(),
            )
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // The bottom navigation is hidden and the toolbar shows the title with a cancel icon.
        hideBottomNavigation()
        setToolbarConfiguration(
            ToolbarItem(
                getString(R.string.watchlist_account_details_title),
                R.drawable.ic_cancel,
            ),
        )
    }
}
