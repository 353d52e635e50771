/*
 * Binds each PositionListItemState of a net position to one child row showing symbol, average
 * price, side, size, coloured open P/L, a combined stop-loss/take-profit label and a side icon.
 * Taps on the close button and on the row go to the two callbacks supplied by the owner.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions

import app.core.PositionListItemState
import app.core.TextViewState
import app.core.iconStateToResId
import app.core.pnlCaption
import app.core.setStyledText
import app.core.setVisible
import app.core.sideCaption
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.misc.recycler.SimpleRecyclerAdapter
import com.fenvetro.dxmarket.library.databinding.NetPositionListChildItemBinding

class NetPositionDetailsAdapter(
        private val onCloseClick: (PositionListItemState) -> Unit,
        private val onDetailsClick: (PositionListItemState) -> Unit,
) : SimpleRecyclerAdapter<PositionListItemState, NetPositionListChildItemBinding>(NetPositionListChildItemBinding::inflate) {

    /**
     * This is the identity key for diffing. A change in prices or P/L on the same symbol, account
     * id and position code still counts as the same item.
     */
    override fun areItemsSame(oldItem: PositionListItemState, newItem: PositionListItemState): Boolean {
        return oldItem.instrumentSymbol == newItem.instrumentSymbol
                && oldItem.accountId == newItem.accountId
                && oldItem.positionCode == newItem.positionCode
    }

    override fun bindItem(item: PositionListItemState, binding: NetPositionListChildItemBinding) {
        binding.instrumentSymbol.setText(item.instrumentSymbol)
        binding.positionAveragePrice.setText(item.averagePrice)
        binding.positionCloseButton.setVisible(item.closeAvailable)

        // The label is built piece by piece, with space segments added using colour -1. With both
        // values it reads: stop-loss caption, space, value, two spaces, take-profit caption,
        // space, value. With only take profit, it still starts with the two spaces; with neither,
        // an empty label is set.
        val tpSllLabelBuilder = TextViewState.Builder()
        item.stopLossValue?.let {
            tpSllLabelBuilder.addResource(R.string.stop_loss_short, R.color.tile_label_text)
            tpSllLabelBuilder.addResource(R.string.space_symbol, -1)
            tpSllLabelBuilder.addText(it, R.color.tile_sl_text)
        }
        item.takeProfitValue?.let {
            tpSllLabelBuilder.addResource(R.string.space_symbol, -1)
            tpSllLabelBuilder.addResource(R.string.space_symbol, -1)
            tpSllLabelBuilder.addResource(R.string.take_profit_short, R.color.tile_label_text)
            tpSllLabelBuilder.addResource(R.string.space_symbol, -1)
            tpSllLabelBuilder.addText(it, R.color.tile_tp_text)
        }
        binding.positionSlTpText.setStyledText(tpSllLabelBuilder.build())

        binding.positionSide.setStyledText(item.positionSide.sideCaption())
        binding.positionOpenPl.setStyledText(item.positionOpenPL.pnlCaption())
        binding.positionSize.setText(item.positionSize)

        // The icon is hidden for IconState.None, and an image is set only when iconStateToResId
        // returns a resource.
        binding.positionSideIcon.setVisible(item.iconState != IconState.None)
        item.iconState.iconStateToResId()?.let {
            binding.positionSideIcon.setImageResource(it)
        }

        // Listeners are reset on every bind so each one captures the item now shown in the
        // recycled row.
        binding.positionCloseButton.setOnClickListener { onCloseClick.invoke(item) }
        binding.root.setOnClickListener { onDetailsClick.invoke(item) }
    }
}
