package app.core

import com.fenvetro.dxmarket.client.transport.events.EventType

/**
 * A partial fill of an order: what was filled at which price and what remains.
 */
data class PartiallyFilledEventData(
    override val eventType: EventType,
    override val time: Long,
    val orderId: String,
    val symbol: String,
    val side: String,
    val quantity: Decimal2,
    val orderType: String,
    val filledQuantity: Decimal2,
    val filledPrice: Decimal2,
    val remainingQuantity: Decimal2,
    val remainingPrice: Decimal2,
) : EventData(eventType, time)
