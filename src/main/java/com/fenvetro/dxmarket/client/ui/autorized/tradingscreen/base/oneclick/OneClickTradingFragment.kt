/*
 * Builds a OneClickTradingView in code and returns it as the fragment's view. The view's
 * bindExchange subscription is handed to disposeOnDestroy with the view lifecycle, and so is a
 * subscription that gives observeOrders values, on the main thread, to a StateConsumer for this
 * fragment.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.OneClickTradingViewModel
import app.core.StateConsumer
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers

class OneClickTradingFragment(private val ex: OneClickTradingViewModel) : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the JvmOverloads constructor with no attributes, so the view's enabled flag keeps
        // its default of true.
        val view = requireContext().let { OneClickTradingView(it) }
        view.bindExchange(ex).disposeOnDestroy(viewLifecycleOwner.lifecycle)
        ex.observeOrders()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                StateConsumer(this),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
        return view
    }

    companion object {
        const val defaultMode: Int = 0
    }
}
