/*
 * Shows the position net header: while the fragment is started, each value from exchange.state is
 * moved to the main thread and passed to a StateConsumer wrapping binding.positionHeader, and the
 * header's close button calls exchange.close(). Both paths reach the view through binding, so they
 * need the view created in onViewCreated.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netpl

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.core.PositionNetHeaderExchange
import app.core.StateConsumer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.WidgetNetPlFragmentBinding
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers

class NetPLWidget(
    private val exchange: PositionNetHeaderExchange
) : Fragment(R.layout.widget_net_pl_fragment) {

    private val binding: WidgetNetPlFragmentBinding by viewBinding(WidgetNetPlFragmentBinding::bind)

    override fun onStart() {
        super.onStart()
        // onStart runs on every start, so each start opens a new subscription. disposeOnStop ties
        // it to the view lifecycle, and ON_ERROR_MISSING sends stream errors to RxJava's global
        // error handler.
        exchange.state.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                StateConsumer(binding.positionHeader),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.positionHeader.setCloseListener {
            exchange.close()
        }
    }
}
