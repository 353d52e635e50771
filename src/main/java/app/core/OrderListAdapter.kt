/*
 * Shows order batches in a RecyclerView, with one row per single order and one combined row per
 * OCO pair. submitItems hands the new list to an AsyncListDiffer, which diffs it against the
 * current list using ItemDiffCallback and notifies the adapter; every count, view-type and bind
 * lookup then reads differ.currentList. Row clicks and close-button clicks both go through a
 * StateClickListener built with this adapter and the bound batch.
 */
package app.core

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R

class OrderListAdapter(
    private val layoutSingle: Int,
    private val layoutOco: Int,
    val onItemClicked: Function1<OrderBatch, Unit>,
    val onCloseClicked: Function1<OrderBatch, Unit>,
    private val descriptionFormat: OrderDescriptionFormat,
    private val titleFormat: RequestFactory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, ItemDiffCallback())

    fun submitItems(data: List<OrderBatch>) {
        differ.submitList(data)
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Type 1 means a single batch and 2 an OCO batch, and onCreateViewHolder must use the same
     * numbers.
     */
    override fun getItemViewType(position: Int): Int {
        val record = differ.currentList[position]
        return when (record) {
            is OrderBatch.SingleBatch -> 1
            is OrderBatch.OcoBatch -> 2
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val h = holder as BaseViewHolder
        val record = differ.currentList[position]

        // A holder of any other BaseViewHolder subtype binds no content here but still gets the
        // click listeners below.
        when (h) {
            is OrderItemViewHolder -> {
                val binding = record as OrderBatch.SingleBatch
                h.bind(binding.order)
            }
            is OcoOrderViewHolder -> {
                val binding = record as OrderBatch.OcoBatch
                h.firstOrder.bind(binding.firstOrder)
                h.secondOrder.bind(binding.secondOrder)
            }
        }
        // Listeners are set again on every bind, so a recycled view always refers to the batch it
        // now shows; 0 is passed for the row and 1 for the close button.
        h.itemView.setOnClickListener(StateClickListener(this, record, 0))
        // The ?. skips layouts that have no close_button view.
        h.itemView.findViewById<ImageView>(R.id.close_button)?.setOnClickListener(StateClickListener(this, record, 1))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(layoutSingle, parent, false)
            OrderItemViewHolder(view, descriptionFormat, titleFormat)
        }
        else -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(layoutOco, parent, false)
            OcoOrderViewHolder(view, descriptionFormat, titleFormat)
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<OrderBatch>() {
        /**
         * Batches with the same id count as the same row, so a changed batch is dispatched as a
         * change rather than a removal and an insertion.
         */
        override fun areItemsTheSame(oldItem: OrderBatch, newItem: OrderBatch): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: OrderBatch, newItem: OrderBatch): Boolean {
            return oldItem == newItem
        }
    }
}
