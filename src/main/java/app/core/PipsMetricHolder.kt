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

class PipsMetricHolder<OT : OrderEditorMetric>(
    context: Context,
    view: View,
    listener: MetricListener,
    orderEditorDataHolder: OrderEditorDataHolder,
    val accountModelDataHolder: AccountModelDataHolder
) : OrderEditorMetricHolder<OT>(context, view, listener, orderEditorDataHolder) {

    val pipsTextView: PipsTextView

    override fun onStateChanged(invalidityState: OrderEditorState?) {
        bindValue(currentMetric() as MetricValue?)
    }

    override fun bindValue(value: MetricValue?) {
        // Skips null values and values that are not the current metric, so a stale or foreign
        // value never overwrites the shown one.
        if (value == null || value != currentMetric()) {
            return
        }
        val quote = formatDecimal(toDecimal(value.amount()))
        // Pip split depends on the formatted length: "12.345" is 6 characters, giving prePipSize
        // 3, pipSize 2 and one floating pip.
        val pipParams = when (quote.length) {
            // Strings of three characters or fewer get no pip highlighting.
            0, 1, 2, 3 -> PipParams(0, 0, 0)
            4 -> PipParams(pipSize = 2, prePipSize = 2, floatingPipSize = 0)
            else -> {
                val pipSize = 2
                val prePipSize = quote.length - 3
                PipParams(pipSize, prePipSize, floatingPipSize = 1)
            }
        }

        val pipsText = PipsText(
            quote,
            pipParams.pipSize,
            pipParams.prePipSize,
            pipParams.floatingPipSize,
            PipsText.Style.Pips
        )

        // Without a selected account the currency is empty and the label is a single space.
        val accountId = (orderEditorDataHolder.state?.accountSelection as? SelectedAccount)
            ?.account?.accountKey?.accountId
        val accountCurrency: String = if (accountId == null) {
            ""
        } else {
            accountModelDataHolder.accountModels.getModel(accountId).currency.currencyCode
        }

        val emptyPipsText = PipsText("", 0, 0, 0, PipsText.Style.Plain)
        val labelText = " $accountCurrency"
        with(pipsTextView) {
            setPrefix(resources.getString(R.string.empty))
            setPipsText(pipsText)
            setSuffix(labelText)
        }
    }
    
    data class PipParams(
        val pipSize: Int,
        val prePipSize: Int,
        val floatingPipSize: Int
    )
    
    /**
     * The inflated view gets a generated id before joining the Flow, because a Flow references its
     * children by id.
     */
    init {
        val flow: Flow = view.findViewById(R.id.metrics_container)
        val metricPipsBinding: OeMetricPipsBinding =
            OeMetricPipsBinding.inflate(LayoutInflater.from(context))
        metricPipsBinding.root.id = View.generateViewId()
        (flow.parent as ViewGroup).addView(metricPipsBinding.root)
        flow.addView(metricPipsBinding.root)
        metricPipsBinding.metricLabel.setText(R.string.prospective_cost_label)
        pipsTextView = metricPipsBinding.metricValue
    }
}
