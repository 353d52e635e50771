/*
 * Converts a protection view's stop-loss and take-profit orders into display states. Each state is
 * either empty or a price formatted to the instrument's precision with a neutral direction,
 * together with its formatted offset.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO
import com.fenvetro.pipestone.common.api.Decimal

data class LossProfitState(val stopLoss: ContentState, val takeProfit: ContentState) {

    /**
     * Lets a view's protection content map straight to state. Both sides use the same instrument,
     * and an order whose id is null or empty becomes EmptyState.
     */
    constructor(content: DetailsProtectionView.ProtectionStateContent) : this(
        content.stopLoss.toContentState(content.instrument),
        content.takeProfit.toContentState(content.instrument)
    )
}

/**
 * A protection order without an id is not set and shows as empty.
 */
private fun ProtectionOrderTO.toContentState(instrument: InstrumentTO): ContentState =
    if (orderId.isNullOrEmpty()) ContentState.EmptyState
    else ContentState.Content(
        ContentValue(
            TradingFormatUtils.buildFormattedPrice(price, instrument.precision, FormattedPrice.Direction.Neutral),
            Decimal.format(offset)
        )
    )
