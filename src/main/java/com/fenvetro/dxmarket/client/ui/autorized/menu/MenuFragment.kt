/*
 * Shows the menu list, a single account card and a currency switch button. Data arrives as Rx
 * streams from the ItemListView and the ReevaluationExchange. These are subscribed in onStart,
 * moved to the main thread and handed to disposeOnStop with the view lifecycle. User actions go
 * back to the exchange. onAttach turns on the options menu, and onViewCreated attaches adapters
 * before the onStart subscriptions deliver data.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.MenuFragmentBinding
import app.core.AccountListAdapter
import app.core.BaseFragment
import app.core.ItemListView
import app.core.MenuItem
import app.core.ReevaluationExchange
import app.core.ToolbarTitle
import app.core.setToolbarConfiguration
import app.core.showBottomNavigation
import io.reactivex.android.schedulers.AndroidSchedulers

class MenuFragment(
    private val exchange: ItemListView,
    private val reevaluationExchange: ReevaluationExchange
) : BaseFragment(R.layout.menu_fragment) {

    /**
     * Built once, when the fragment is constructed, from the exchange's title.
     */
    private val title = ToolbarTitle(exchange.title)

    val binding by viewBinding(MenuFragmentBinding::bind)

    /**
     * The first callback ignores both of its arguments and just refreshes; the second forwards the
     * clicked id to selectItem.
     */
    private val accountCardAdapter = AccountListAdapter(
        { _, _ -> exchange.refresh() },
        { id -> exchange.selectItem(id) },
        true,
    )

    /**
     * Only external links, news and trade history are handled; a click on any other entry throws.
     */
    @JvmField val menuAdapter = MenuAdapter { item ->
        when (item) {
            is MenuItem.ExternalLink -> {
                // startActivity throws ActivityNotFoundException when no installed app can view
                // the URL.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
            }

            MenuItem.News -> exchange.showError()
            MenuItem.TradeHistory -> exchange.showLoading()
            else -> error("OnClick handler for $item is not implemented")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this call Android does not call onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_main, menu)
    }

    /**
     * Returning true marks the settings item as handled; other ids fall back to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: android.view.MenuItem) = when (item.itemId) {
        R.id.menu_settings -> {
            exchange.clearSelection()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Adapters must be updated on the main thread, which is why each stream is observed there.
        exchange.items.observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                menuAdapter.submitList(items)
            }.disposeOnStop(viewLifecycleOwner.lifecycle)

        // Each action bar state is wrapped in a one-element list, so the card adapter always shows
        // exactly one account.
        exchange.actionBarState.changes()
            .map { listOf(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(accountCardAdapter::setAccounts)
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        reevaluationExchange.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                binding.currencySwitchButton.isVisible = items.isNotEmpty()
            }.disposeOnStop(viewLifecycleOwner.lifecycle)

        reevaluationExchange.reevaluation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { code -> binding.currencySwitchButton.binding.currencyType.text = code }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // The toolbar and bottom navigation are set again on every start.
        setToolbarConfiguration(title)
        showBottomNavigation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters are set here, before onStart, so the first submitted lists go to lists that
        // are already attached.
        binding.navView.adapter = menuAdapter
        binding.accountCard.adapter = accountCardAdapter
        binding.currencySwitchButton.onClickCallback = exchange::onReevaluationButtonClicked
        setIndicationView(binding.indicationView)
    }

}
