/*
 * Shows account summaries in a RecyclerView, drawing cash and margin accounts from different card
 * layouts. setAccounts replaces the whole list. getItemViewType maps each entry to 0 or 1,
 * onCreateViewHolder turns that number into the matching holder, and onBindViewHolder hands the
 * entry to that holder. The two callbacks and the header flag are passed to every holder created.
 */
package app.core

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.databinding.AccountCardBinding
import com.taldalin.dx.databinding.AccountCardMarginBinding

class AccountListAdapter(
    private val onItemAction: Function2<Int, String, Unit>,
    private val onItemClick: Function1<Int, Unit>,
    private val showHeader: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list. setAccounts copies the caller's elements into it, so later edits
     * to the caller's list do not show until the next call.
     */
    private val accounts = ArrayList<AccountSummary>()

    fun setAccounts(accounts: List<AccountSummary>) {
        this.accounts.clear()
        this.accounts.addAll(accounts)
        // Every row is rebound, because no finer-grained change is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int =
        accounts.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so these two types must cover every AccountSummary. The
        // numbers must match the cases in onCreateViewHolder.
        return when (accounts[position]) {
            is CashAccountScreenData -> 0
            is MarginAccountScreenData -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types are cast to BaseAccountViewHolder, so they must share that base.
        val accountViewHolder = holder as BaseAccountViewHolder
        val account = accounts[position]
        accountViewHolder.bind(account)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = AccountCardBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                AccountCardViewHolder(binding, onItemAction, onItemClick, showHeader)
            }
            1 -> {
                val binding = AccountCardMarginBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                // Margin cards receive only the action callback, not the row click callback.
                MarginAccountViewHolder(binding, onItemAction, showHeader)
            }
            else -> error("Unknown viewType $viewType")
        }
    }
}
