/*
 * Shows a list of account metrics in a RecyclerView. Each row inflates an
 * AccountDetailsMetricBinding and binds the AccountMetric at its position. The list is a public
 * mutable field that is read on every count and bind.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.databinding.AccountDetailsMetricBinding

class AccountMetricsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var accountMetrics = ArrayList<AccountMetric>()

    override fun getItemCount(): Int {
        return accountMetrics.size
    }

    /**
     * The cast holds because onCreateViewHolder returns an AccountMetricViewHolder for every view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AccountMetricViewHolder).bind(accountMetrics[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AccountMetricViewHolder(AccountDetailsMetricBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
