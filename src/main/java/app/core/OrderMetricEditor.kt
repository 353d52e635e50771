/*
 * Adds one labelled metric row to the order editor's metrics Flow and keeps its value in step with
 * the order. Type 0 shows the order's creation time, filled in only on summary updates; type 1
 * shows the current order's formatted price on both quote and summary updates. Other types get the
 * type-0 label and never receive a value.
 */
package app.core

import kotlin.Unit
import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import com.taldalin.dx.R
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO

class OrderMetricEditor(
    context: Context,
    view: View,
    listener: ViewHolderConfig,
    orderEditorDataHolder: OrderEditorState,
    val type: Int
) : BaseOrderEditor<BasePricedOrder>(context, view, listener, orderEditorDataHolder) {
    val valueView: TextView = run {
        val metricsContainer = findMetricsContainer(view)
        val binding = MetricItemBinding.inflate(LayoutInflater.from(context))
        // Flow references its members by view id, so the row needs a unique id before it is added.
        binding.rootView.id = View.generateViewId()
        (metricsContainer.parent as ViewGroup).addView(binding.rootView)
        // The row must be a child of the Flow's parent and also registered with the Flow to be
        // laid out.
        metricsContainer.addView(binding.rootView)
        binding.labelView.setText(
            when (type) {
                0 -> R.string.order_last_modified
                1 -> R.string.editor_order_type_market_price
                else -> R.string.order_last_modified
            }
        )
        binding.valueView
    }

    fun findMetricsContainer(view: View): Flow {
        return when (type) {
            0 -> view.findViewById(R.id.metrics_container)!!
            1 -> view.findViewById(R.id.metrics_container)!!
            else -> view.findViewById(R.id.metrics_container)!!
        }
    }

    /**
     * Type 0 ignores order updates because its value is set once from the cached order in
     * onSummaryUpdated.
     */
    override fun onQuoteUpdated(order: BasePricedOrder?) {
        when (type) {
            0 -> Unit
            1 -> {
                if (order != null) {
                    // Ignores updates for any order other than the one being edited.
                    if (order == currentOrder) {
                        valueView.text = order.formatPriceValue()
                    }
                }
            }
        }
    }

    override fun onSummaryUpdated(presenter: OrderEditorPresenter) {
        when (type) {
            0 -> {
                // Looks the edited order up in the cached orders feed; if none matches, the text
                // stays unchanged.
                val orderTo = OrderEditorModelHelper.findOrder(clientModel().getFeed(ApiRequests.orders).currentValue() as OrderResponseTO,
                    presenter) ?: return
                valueView.text = DateFormat.format("dd/MM/yy HH:mm", orderTo.createdTime)
            }
            else -> onQuoteUpdated(currentOrder)
        }
    }
}
