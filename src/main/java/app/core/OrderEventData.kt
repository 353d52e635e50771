/*
 * Order event record that extends EventData with the order, a position code, the provided event
 * and order type text, and an error, with data-class equality.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.events.EventType

public data class OrderEventData public constructor(
    override val eventType: EventType,
    public override val time: Long,
    public val orderData: OrderData,
    public val positionCode: String,
    public val eventTypeProvided: CharSequence,
    public val orderTypeProvided: CharSequence,
    public val error: OrderErrorData
) : EventData(eventType, time)
