/*
 * Binds one metric to its row, taking the label and the value text from AccountMetricFormatter2.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.databinding.AccountDetailsMetricBinding

/**
 * A row of [AccountMetricsAdapter]: the metric's label and its value, as the account formatter
 * gives them.
 */
class AccountMetricViewHolder(val binding: AccountDetailsMetricBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(metric: AccountMetric) {
        // A formatter is built on every bind, from the row's context.
        val formatter = AccountMetricFormatter2(itemView.context)
        binding.metricTitle.text = formatter.getLabel(metric.key)
        binding.metricValue.text = formatter.format(metric.value, metric.key, metric.colored)
    }
}
