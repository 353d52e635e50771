/*
 * Shows quote details with a toolbar tied to the trade service. Each onStart builds a new toolbar
 * and wires its trade button and, if present, the one-click trading view. It subscribes the
 * toolbar to the trade service state on the main thread. All of this goes into one
 * CompositeDisposable, which is disposed when the view lifecycle stops. Orientation is unlocked
 * while the screen is started and set back to portrait on stop.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base

import android.content.pm.ActivityInfo
import androidx.core.widget.NestedScrollView
import app.core.AppComponents
import app.core.BaseFragment
import app.core.OnceDisposable
import app.core.StateConsumer
import app.core.TradeButtonClickListener
import app.core.hideKeyboard
import app.core.setToolbarConfiguration
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class QuoteDetailsFragment(
    val exchange: AppComponents
) : BaseFragment(R.layout.fragment_quote_details) {

    override fun onStart() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Collects every binding made during this start, so one disposal on stop releases them
        // all; the next onStart builds a fresh set.
        val disposable = CompositeDisposable()
        val context = requireContext()
        val toolbar = QuoteDetailsToolbar(context) {
            exchange.tradeService.close()
        }.apply {
            tradeButtonView.setOnClickListener(TradeButtonClickListener(this@QuoteDetailsFragment))
            // Detach the click listener once the subscriptions are disposed
            disposable.add(OnceDisposable {
                tradeButtonView.setOnClickListener(null)
            })
            // The one-click view may be absent, and it is bound to the chart service only when it
            // exists.
            oneClickTradingView?.let {
                disposable.add(it.bindExchange(exchange.chartService))
            }
        }
        disposable.add(
            exchange.tradeService.state.observeOn(AndroidSchedulers.mainThread())
                .subscribe(StateConsumer(toolbar))
        )
        setToolbarConfiguration(toolbar)
        // Disposal is tied to the view lifecycle, so the listener reset in OnceDisposable and the
        // state subscription end when the view stops.
        disposable.disposeOnStop(viewLifecycleOwner.lifecycle)
        // view may be null here, in which case null is what gets registered.
        registerScrollView(view?.findViewById<NestedScrollView>(R.id.scroll_view))
        super.onStart()
    }

    override fun onStop() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onStop()
        // Runs after super.onStop, using whatever view the fragment still holds.
        hideKeyboard(view)
    }
}
