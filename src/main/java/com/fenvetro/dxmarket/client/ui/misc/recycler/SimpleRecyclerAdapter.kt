/*
 * A base list adapter in which a subclass supplies the view binding's inflate function, an
 * identity check and a bind step. Lists passed to submitItems are diffed off the main thread by
 * AsyncListDiffer, which then notifies this adapter. Item count and binding both read the differ's
 * current list.
 */
package com.fenvetro.dxmarket.client.ui.misc.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

public abstract class SimpleRecyclerAdapter<TItem, TBinding : ViewBinding>(
    private val inflate: Function3<LayoutInflater, ViewGroup, Boolean, TBinding>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Lazy because the differ needs this adapter, and it is built on first use. The casts to Any
     * only change the static types, which generics erasure allows.
     */
    protected val differ: AsyncListDiffer<TItem> by lazy {
        AsyncListDiffer(this, ItemDiffCallback(this as SimpleRecyclerAdapter<Any, ViewBinding>) as DiffUtil.ItemCallback<TItem>)
    }

    abstract fun areItemsSame(a: TItem, b: TItem): Boolean
    /**
     * Defaults to equals. For a data class that compares every constructor property.
     */
    open fun areContentsSame(a: TItem, b: TItem) = a == b

    protected abstract fun bindItem(item: TItem, binding: TBinding)

    /**
     * AsyncListDiffer ignores a list that is the same instance as the current one, so pass a new
     * list rather than a changed one.
     */
    public fun submitItems(items: List<TItem>) {
        differ.submitList(items)
    }

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(differ.currentList[position], (holder as BindingViewHolder<TBinding>).binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is ignored, so every row uses the one inflate function. attachToRoot is false
        // because RecyclerView adds item views itself.
        return BindingViewHolder(inflate.invoke(layoutInflater, parent, false))
    }

    private class BindingViewHolder<TBinding : ViewBinding>(val binding: TBinding) :
        RecyclerView.ViewHolder(binding.root)
}
