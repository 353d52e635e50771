/*
 * Adds one extra metric row (a label and a value) to an order editor's metrics Flow and keeps it
 * showing either the order's commission (mode 0) or its margin impact (mode 1). Each summary
 * update reads the current value from the presenter's order, passes it to the matching bind
 * method, and formats it with the account's currency code. A bind call whose value no longer
 * matches the order's current value is ignored.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import java.util.Locale

/**
 * Shows the commission (mode 0) or the margin impact (mode 1) of an order as an extra metric.
 */
class MarginCommissionView<OT : BasePricedOrder> (
    context: Context,
    view: View,
    listener: ViewHolderConfig,
    orderEditorDataHolder: OrderEditorState,
    val accountModelDataHolder: AccountModelDataHolder,
    val mode: Int
) : BaseOrderEditor<OT>(
    context,
    view,
    listener,
    orderEditorDataHolder
) {

    val valueView: TextView

    init {
        val infoContainer = findMetricsContainer(view)
        val metricLayout = MetricItemBinding.inflate(LayoutInflater.from(context))

        // Flow tracks its children by view id, so the row needs a unique id before it is added.
        metricLayout.rootView.id = View.generateViewId()

        val parent = infoContainer.parent as ViewGroup
        // The row is added to the layout as a sibling of the Flow first, then registered with the
        // Flow, which positions views from that same parent.
        parent.addView(metricLayout.rootView)
        infoContainer.addView(metricLayout.rootView)

        // Mode 1 gets the margin impact label. Any other mode, not just 0, gets the commission
        // label.
        metricLayout.labelView.setText(
            if (mode != 1) R.string.commission_label
            else R.string.margin_impact_text
        )
        valueView = metricLayout.valueView
    }

    fun bindCommission(commission: Long?) {
        if (mode != 0) return
        if (commission == null) return
        // A stale value is dropped, so an older result that arrives late cannot overwrite a newer
        // one.
        if (commission != currentData()) return
        val model = host.presenter?.orderModel as? EditableOrderModel
        val formatted = PriceFormatter.formatOrDash(PriceFormatter.fromLong(commission))
        val accountId = if (model != null) model.parameters.accountKey?.accountId else null
        // Without an editable order model or an account key, the currency part is an empty string.
        val currency = if (accountId == null) "" else
            accountModelDataHolder.accountModel.findAccountById(accountId).currency.currencyCode
        valueView.text = context.getString(R.string.commission_value, formatted, currency)
    }

    fun bindMargin(marginStaticImpact: String?) {
        if (mode != 1) return
        if (marginStaticImpact == null) return
        if (marginStaticImpact != currentData()) return
        val model = host.presenter?.orderModel as? EditableOrderModel
        val asString = marginStaticImpact
        val formatted = TradingUtils.normalizeDecimal(marginStaticImpact, Locale.getDefault())
        val accountId = if (model != null) model.parameters.accountKey?.accountId else null
        val currency = if (accountId == null) "" else
            accountModelDataHolder.accountModel.findAccountById(accountId).currency.currencyCode
        valueView.text = context.getString(R.string.margin_impact_value, formatted, currency)
        // The raw string is parsed, so "-12.5" shows in the negative color and "0" in the positive
        // one. Text that is not a number throws NumberFormatException.
        val color = if (asString.toDouble() >= 0.0)
            ContextCompat.getColor(context, R.color.tile_positive_text) else ContextCompat.getColor(context,
            R.color.tile_negative_text
        )
        valueView.setTextColor(color)
    }

    override fun onSummaryUpdated(mp: OrderEditorPresenter) {
        // Every mode other than 0 goes to bindMargin, and bindMargin binds only for mode 1.
        when (mode) {
            0 -> {
                currentData()
                bindCommission(currentData() as Long?)
            }
            else -> {
                currentData()
                bindMargin(currentData() as String?)
            }
        }
    }

    /**
     * The order's current commission (mode 0) or margin impact text (other modes); a value bound
     * that is no longer this one is stale.
     */
    fun currentData(): Any? {
        val order = host.presenter?.orderType as? BasePricedOrder ?: return null
        return if (mode == 0) order.commissionValue else order.marginText
    }

    open fun findMetricsContainer(view: View): Flow {
        // Throws NullPointerException when the layout has no metrics_container.
        return view.findViewById(R.id.metrics_container)!!
    }

}
