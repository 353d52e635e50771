package app.core

import com.fenvetro.dxmarket.client.transport.events.EventType
import com.fenvetro.dxmarket.client.transport.events.MarginCallEventType

/**
 * Margin call event carrying its subtype and the risk level reached.
 */
data class MarginCallEventData(
    override val eventType: EventType,
    override val time: Long,
    val eventSubType: MarginCallEventType,
    val actualRiskLevel: Decimal2
) : EventData(eventType,time)
