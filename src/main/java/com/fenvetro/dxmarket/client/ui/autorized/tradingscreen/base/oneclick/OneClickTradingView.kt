/*
 * Lays out the one-click trading panel, with its header, quantity field and bid, ask and spread
 * views exposed as fields. bindExchange ties the panel to a OneClickTradingViewModel. Quantity
 * edits go to selectOrder through InputTextWatcher. The state stream, with repeats dropped and
 * moved to the main thread, feeds a TradingStateConsumer, and orderMenu.state feeds a
 * StateConsumer; both consumers receive this view. The returned Disposable owns only those two
 * subscriptions, not the listeners.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import app.core.FocusClearingEditorListener
import app.core.OneClickTradingViewModel
import app.core.FormattedPrice
import app.core.StateConsumer
import io.reactivex.disposables.Disposable
import app.core.TradingStateConsumer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.dxmarket.library.databinding.OneClickTradingViewBinding
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers

class OneClickTradingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * As a data class, State compares by value, so two snapshots with equal fields are equal.
     */
    data class State(
        @JvmField
        val isTradingOpened: Boolean,
        @JvmField
        val oneClickEnabled: Boolean,
        @JvmField
        val showHeader: Boolean,
        @JvmField
        val bid: FormattedPrice,
        @JvmField
        val ask: FormattedPrice,
        @JvmField
        val spread: CharSequence
    )

    @JvmField
    var enabled = true

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the binding and
     * view fields below. The layout has to be inflated into this view first so that the binding
     * can find its children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.one_click_trading_view, this, true)
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.OneClickTradingView, defStyleAttr, defStyleRes)) {
            // Reads index 0 of the OneClickTradingView styleable. When the attribute is absent,
            // the current value, true, is kept. The value is read before recycle() because a
            // TypedArray can't be used after it is recycled.
            val value = getBoolean(0, enabled)
            recycle()
            enabled = value
        }
    }

    private val binding by viewBinding(vbFactory = { viewGroup: ViewGroup ->
        OneClickTradingViewBinding.bind(viewGroup)
    })

    @JvmField
    val oneClickHeader: View = binding.oneClickHeader
    @JvmField
    val oneClickHeaderText: TextView = binding.oneClickHeaderText
    @JvmField
    val inputQuantity: FrameEditText = binding.inputQuantity
    @JvmField
    val bid: PipsTextView = binding.bid
    @JvmField
    val ask: PipsTextView = binding.ask
    @JvmField
    val spread: TextView = binding.spread


    fun bindExchange(exchange: OneClickTradingViewModel): Disposable {
        return CompositeDisposable().apply {
            inputQuantity.addTextChangedListener(InputTextWatcher(exchange))
            inputQuantity.setOnEditorActionListener(FocusClearingEditorListener.INSTANCE)
            // distinctUntilChanged drops a state that equals the one just before it, so
            // TradingStateConsumer never gets the same state twice in a row.
            add(exchange.state.distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    TradingStateConsumer(this@OneClickTradingView, exchange),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                ))
            // This stream has no observeOn, so StateConsumer runs on whichever thread
            // orderMenu.state emits on.
            add(exchange.orderMenu.state.subscribe(
                StateConsumer(this@OneClickTradingView),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            ))
        }
    }
}
