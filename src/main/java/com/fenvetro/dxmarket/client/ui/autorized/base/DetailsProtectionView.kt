/*
 * Shows a position's stop-loss and take-profit details, each as a price and a points value with
 * titles. The layout is inflated in init and bound through a view-binding delegate, and its child
 * views are exposed as public properties. setLossProfitState then shows or hides each of the two
 * sections from a LossProfitState.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ContentState
import app.core.LossProfitState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import app.core.StopTakeProfitBinding
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO

class DetailsProtectionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order. This inflation must
     * therefore stay above the properties below, which read binding during construction; placed
     * after them, binding would look for views not yet inflated.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.detail_protection_view, this, true)
    }

    // Bound after the layout above has been inflated into this view
    private val binding by viewBinding(StopTakeProfitBinding::bind)

    /**
     * Captured once at construction and exposed publicly, so callers can reach these views
     * directly; they stay tied to this one inflated layout.
     */
    val takePriceValue: PipsTextView = binding.takePriceValue
    val takePriceTitle: TextView = binding.takePriceTitle
    val takePointValue: TextView = binding.takePointValue
    val takePointTitle: TextView = binding.takePointTitle

    val stopPriceValue: PipsTextView = binding.stopPriceValue
    val stopPriceTitle: TextView = binding.stopPriceTitle
    val stopPointValue: TextView = binding.stopPointValue
    val stopPointTitle: TextView = binding.stopPointTitle

    val stopLossData: View = binding.stopLossData
    val takeProfitData: View = binding.takeProfitData

    /**
     * The two sections are handled independently: EmptyState hides a section, while Content shows
     * it and fills its price and points. A position with only a stop loss therefore shows just
     * that block. Titles are reloaded from resources on every call.
     */
    fun setLossProfitState(lossProfitState: LossProfitState) {
        when (val stopLossState = lossProfitState.stopLoss) {
            is ContentState.EmptyState -> stopLossData.visibility = GONE
            is ContentState.Content -> {
                stopLossData.visibility = VISIBLE
                stopPriceValue.pipsText = stopLossState.value.price
                stopPriceTitle.text =
                    resources.getString(R.string.position_details_take_profit_price)
                stopPointValue.text = stopLossState.value.points
                stopPointTitle.text =
                    resources.getString(R.string.position_details_stop_loss_points)

            }
        }
        when (val takeProfitState = lossProfitState.takeProfit) {
            is ContentState.EmptyState -> takeProfitData.visibility = GONE
            is ContentState.Content -> {
                takeProfitData.visibility = VISIBLE
                takePriceValue.pipsText = takeProfitState.value.price
                takePriceTitle.text =
                    resources.getString(R.string.position_details_take_profit_price)
                takePointValue.text = takeProfitState.value.points
                takePointTitle.text =
                    resources.getString(R.string.position_details_stop_loss_points)

            }
        }
    }

    /**
     * Holds a stop-loss order, a take-profit order and the instrument they belong to, as plain
     * data with value equality.
     */
    data class ProtectionStateContent(
        val stopLoss: ProtectionOrderTO,
        val takeProfit: ProtectionOrderTO,
        val instrument: InstrumentTO
    )

}
