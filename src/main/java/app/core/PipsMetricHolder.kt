/*
 * Adds a prospective-cost row to an order editor view and shows the cost as a price with pip
 * formatting, followed by the account's currency. The init block inflates the row and registers it
 * with the existing Flow container. Each summary update reads the order's prospective cost again
 * and rebinds it. The currency is found by looking up the edited order's account id in the shared
 * account model.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import com.taldalin.dx.R
import com.taldalin.dx.databinding.OeMetricPipsBinding
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView

class PipsMetricHolder<OT : BasePricedOrder>(
    context: Context,
    view: View,
    listener: ViewHolderConfig,
    orderEditorDataHolder: OrderEditorState,
    val accountModelDataHolder: AccountModelDataHolder
) : BaseOrderEditor<OT>(context, view, listener, orderEditorDataHolder) {

    val pipsTextView: PipsTextView

    override fun onSummaryUpdated(invalidityState: OrderEditorPresenter) {
        bindValue(currentMetric())
    }

    fun bindValue(value: Long?) {
        // Guards against stale values: only a non-null value equal to a fresh currentMetric()
        // reading is drawn.
        if (value == null || value != currentMetric()) {
            return
        }
        val quote = PriceFormatter.formatOrDash(PriceFormatter.fromLong(value))
        // The pip split depends on the length of the formatted text. For example, a 7-character
        // quote gives pipSize 2, prePipSize 4 and floatingPipSize 1, a 4-character quote gives 2,
        // 2 and 0, and anything up to 3 characters gets no split.
        val pipParams = when (quote.length) {
            0, 1, 2, 3 -> PipParams(0, 0, 0)
            4 -> PipParams(pipSize = 2, prePipSize = 2, floatingPipSize = 0)
            else -> {
                val pipSize = 2
                val prePipSize = quote.length - 3
                PipParams(pipSize, prePipSize, floatingPipSize = 1)
            }
        }

        val pipsText = FormattedPrice(
            quote,
            pipParams.pipSize,
            pipParams.prePipSize,
            pipParams.floatingPipSize,
            FormattedPrice.Direction.Neutral
        )

        val accountId = (host.presenter?.orderModel as? EditableOrderModel)
            ?.parameters?.accountKey?.accountId
        // Falls back to an empty currency when the presenter, order model, parameters or account
        // key is missing, or when the model is not an EditableOrderModel; the label is then just
        // the leading space.
        val accountCurrency: String = if (accountId == null) {
            ""
        } else {
            accountModelDataHolder.accountModel.findAccountById(accountId).currency.currencyCode
        }

        val emptyPipsText = FormattedPrice("", 0, 0, 0, FormattedPrice.Direction.Neutral)
        val labelText = " $accountCurrency"
        with(pipsTextView) {
            prefix = resources.getString(R.string.empty)
            this.pipsText = pipsText
            suffix = labelText
        }
    }
    
    /**
     * The order's current prospective cost; a value bound that is no longer this one is stale.
     */
    fun currentMetric(): Long? = (host.presenter?.orderType as? BasePricedOrder)?.prospectiveCostValue

    data class PipParams(
        val pipSize: Int,
        val prePipSize: Int,
        val floatingPipSize: Int
    )
    
    init {
        val flow: Flow = view.findViewById(R.id.metrics_container)!!
        val metricPipsBinding: OeMetricPipsBinding =
            OeMetricPipsBinding.inflate(LayoutInflater.from(context))
        /**
         * Flow refers to its children by id, so the new row needs a generated id before
         * flow.addView, and it must be added to the Flow's parent layout first.
         */
        metricPipsBinding.root.id = View.generateViewId()
        (flow.parent as ViewGroup).addView(metricPipsBinding.root)
        flow.addView(metricPipsBinding.root)
        metricPipsBinding.metricLabel.setText(R.string.prospective_cost_label)
        pipsTextView = metricPipsBinding.metricValue
    }
}
