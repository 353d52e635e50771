/*
 * Shows an account's per-currency balances in a list and exposes setters for header, error and
 * indication visibility. onViewCreated sets up the list and stores the account id from navigation
 * arguments. onStart subscribes to the balance and state streams, hides bottom navigation and sets
 * the toolbar. onStop clears the balance subscription, which keeps restarts from stacking
 * subscriptions.
 */
package com.fenvetro.aurora.mobile.apollo.ui.accountbalances

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.exchange.AccountBalancesViewModelImpl
import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.view.AccountBalancesToolbar
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import io.reactivex.internal.functions.Functions
import app.core.AccountBalancesFragmentArgs
import app.core.AccountBalancesViewModelFactory
import app.core.getAuthorizedScope
import com.taldalin.dx.databinding.AccountBalancesFragmentBinding
import app.core.ActionConsumer
import app.core.BalanceFunctions
import app.core.DimensionUtils
import app.core.HiltBaseFragment
import app.core.ItemSpacingDecoration
import app.core.AccountBalancesMapper
import app.core.AccountBalancesConsumer
import app.core.hideBottomNavigation
import app.core.setToolbarConfiguration
import com.taldalin.dx.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableFilter

@Suppress("TooManyFunctions")
class AccountBalancesFragment : HiltBaseFragment(R.layout.account_balances_fragment) {

    /**
     * The factory runs only when the view model is first created, and requireContext means that
     * first access must come after attach.
     */
    private val viewModel by viewModels<AccountBalancesViewModelImpl> {
        AccountBalancesViewModelFactory(requireContext().getAuthorizedScope().accountObservables)
    }

    private val navArgs by navArgs<AccountBalancesFragmentArgs>()

    /**
     * Lazy, so the toolbar is built on the first start, once a context exists, and the same
     * instance is reused on later starts.
     */
    @JvmField
    val toolbarDelegate = lazy { AccountBalancesToolbar(requireContext()) }

    internal val binding by viewBinding(AccountBalancesFragmentBinding::bind)

    val balancesBinding: AccountBalancesFragmentBinding get() = binding

    @JvmField
    internal val adapter = AccountBalancesAdapter()

    fun setHeaderVisible(visible: Boolean) {
        binding.headerTitleBalances.isVisible = visible
        binding.headerCounter.isVisible = visible

        binding.metricsBg.isVisible = visible
    }

    fun setErrorVisible(visible: Boolean) {
        binding.loadErrorNotification.isVisible = visible
    }

    fun setIndicationVisible(visible: Boolean) {
        binding.indicationView.isVisible = visible
    }

    override fun onStart() {
        super.onStart()
        // observeOn comes before the mapping steps, so the mapper, the filter and the final mapper
        // all run on the main thread.
        val balances = viewModel.repository.getBalances(viewModel.params)
            .observeOn(AndroidSchedulers.mainThread())
        // Raw balances pass through AccountBalancesMapper, then BalanceFunctions.FILTER, then
        // BalanceFunctions.MAPPER. The consumer with index 0 receives items and the one with index
        // 1 receives errors.
        val balancesDisposable = ObservableMap(
            ObservableFilter(ObservableMap(balances, AccountBalancesMapper(viewModel)), BalanceFunctions.FILTER),
            BalanceFunctions.MAPPER
        ).subscribe(
            AccountBalancesConsumer(viewModel, 0),
            AccountBalancesConsumer(viewModel, 1),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        viewModel.compositeDisposable.add(balancesDisposable)
        // With ON_ERROR_MISSING, an error on the state stream is not handled here and goes to
        // RxJava's global error handler.
        viewModel.stateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // The bottom navigation is hidden on every start, before the toolbar is set.
        hideBottomNavigation()
        setToolbarConfiguration(toolbarDelegate.value)
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the balance subscription but, unlike dispose, leaves the composite
        // usable, so the next onStart can add to it again.
        viewModel.compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val decoration = ItemSpacingDecoration(DimensionUtils.dpToPx(18f, resources), 1)

        binding.metrics.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(decoration)
            // The same adapter instance is reattached to each newly created list view.
            adapter = this@AccountBalancesFragment.adapter
        }

        // onViewCreated precedes onStart, so the account id is in the view model before the
        // streams are subscribed.
        viewModel.counter = navArgs.accountId
    }
}
