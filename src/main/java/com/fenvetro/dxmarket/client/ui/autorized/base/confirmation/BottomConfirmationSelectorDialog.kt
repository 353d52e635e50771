/*
 * Base for bottom-sheet pickers that list items from an ItemList stream and render them with an
 * adapter the subclass supplies. The layout is inflated in onCreateView, and the sheet's peek
 * height is set in onStart once the dialog exists. onViewCreated then asks the subclass for its
 * adapter and feeds it the item stream on the main thread, tied to the view's lifecycle. The type
 * parameters bind the adapter's view holder to the list's item type.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.CloseClickListener
import app.core.ItemAdapter
import app.core.ActionConsumer
import app.core.ItemList
import app.core.ItemViewHolder
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.library.databinding.DialogBottomSelectorBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class BottomConfirmationSelectorDialog<Item, VH>(
    private val exchange: ItemList<Item>
) : BottomSheetDialogFragment() where Item : ItemViewHolder.Item, VH : ItemViewHolder<Item> {

    protected val binding: DialogBottomSelectorBinding by viewBinding(DialogBottomSelectorBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.taldalin.dx.R.layout.dialog_bottom_selector, container, false)
    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart because the dialog and its sheet view exist by then; if either is
        // null, sizing is skipped. For example, a 2000 px tall display gives a 1600 px peek
        // height.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            // 80% of the screen height
            val height = (requireActivity().resources.displayMetrics.heightPixels * 0.8).toInt()
            val sheetBehavior = BottomSheetBehavior.from(it)
            sheetBehavior.peekHeight = height
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built and attached before subscribing, so the first emission already has
        // a target.
        val adapter = createAdapter()
        binding.confirmationList.adapter = adapter
        exchange.observeItems().observeOn(AndroidSchedulers.mainThread()).subscribe(
            ActionConsumer(adapter),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer(),
        )
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // The title acts as the close control through CloseClickListener.
        binding.title.setOnClickListener(CloseClickListener(this))
    }

    abstract fun createAdapter(): ItemAdapter<Item, VH>
}
