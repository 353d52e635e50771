/*
 * Shows the account cards and the current reevaluation currency, and opens the currency selector
 * when the currency button is pressed. onViewCreated attaches the list adapter and the button
 * callback. Each onStart then subscribes to both exchange streams, and results are delivered on
 * the main thread. Each subscription is handed to disposeOnStop with the view lifecycle, so it is
 * made again on every start. Card actions and clicks go straight back to accountCardsExchange.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.account

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.AccountDetailsLayoutBinding
import app.core.AccountCardsExchange
import app.core.AccountListAdapter
import app.core.BaseFragment
import app.core.ReevaluationExchange
import app.core.ToolbarItem
import app.core.setToolbarConfiguration
import io.reactivex.android.schedulers.AndroidSchedulers

internal class AccountDetailsFragment(
    private val accountCardsExchange: AccountCardsExchange,
    private val reevaluationExchange: ReevaluationExchange,
) : BaseFragment(R.layout.account_details_layout) {
    private val binding by viewBinding(AccountDetailsLayoutBinding::bind)

    /**
     * The first lambda forwards the card index and account code to onAccountAction, and the second
     * forwards only the index to onAccountClick.
     */
    private val cardAdapter = AccountListAdapter(
        { index, accountCode -> accountCardsExchange.onAccountAction(index, accountCode) },
        { index -> accountCardsExchange.onAccountClick(index) },
        false
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This registers the fragment for options menu callbacks once it is attached to its host.
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()
        // Every emitted list replaces the adapter's accounts. This works because onViewCreated has
        // already attached the adapter before onStart runs.
        accountCardsExchange
            .accountCards()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cardAdapter.setAccounts(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // Each emitted value is shown through its toString as the button's currency text.
        reevaluationExchange
            .reevaluation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.currencySwitchButton.binding.currencyType.text = it.toString() }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        setToolbarConfiguration(ToolbarItem(getString(R.string.ab_account_details_title), R.drawable.ic_cancel))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            accountList.layoutManager = LinearLayoutManager(requireContext())
            accountList.adapter = cardAdapter
            // This replaces the button's default no-op callback.
            currencySwitchButton.onClickCallback = {
                findNavController().navigate(ActionOnlyNavDirections(R.id.open_currency_selector))
            }
        }
        registerScrollView(binding.accountAppBar)
    }
}
