package com.fenvetro.dxmarket.client.transport.events

import app.core.AlertData
import app.core.AlertEventData
import app.core.EventsFeedSource
import app.core.MarginCallEventData
import app.core.OrderErrorData
import app.core.OrderEventData
import app.core.OrderEventFormatter
import app.core.OrderPartiallyFilledEventData
import app.core.UnknownEventData
import app.core.fromDouble
import app.core.fromLong
import app.core.toEventType
import app.core.toOrder
import com.fenvetro.mobile.dxplatform.api.events.EventTO
import com.fenvetro.mobile.dxplatform.api.events.alert.AlertEventTO
import com.fenvetro.mobile.dxplatform.api.events.alert.AlertEventTypeEnum
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTO
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTypeEnum
import com.fenvetro.mobile.dxplatform.api.events.order.OrderEventTO
import com.fenvetro.mobile.dxplatform.api.events.order.OrderPartiallyFilledEventTO
import com.fenvetro.pipestone.common.api.Decimal

/**
 * Maps an EventTO to its data class; any input that is not an EventTO throws ClassCastException.
 */
internal class EventDataMapper(private val context: EventsFeedSource) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val event = p1 as EventTO
        val mapper = context.eventMapper
        // The partially filled check comes before the OrderEventTO branch, since a partially
        // filled event may also be an OrderEventTO.
        if (event is OrderPartiallyFilledEventTO) {
            return OrderPartiallyFilledEventData(
                time = event.time,
                type = event.eventType.toEventType(),
                orderId = event.orderID,
                orderType = event.orderType,
                side = event.side,
                initialSize = Decimal.toDouble(event.initialSize).fromDouble(),
                symbol = event.symbol,
                filledSize = Decimal.toDouble(event.filledSize).fromDouble(),
                fillPrice = Decimal.toDouble(event.fillPrice).fromDouble(),
                remainingSize = Decimal.toDouble(event.remainingSize).fromDouble(),
                orderPrice = Decimal.toDouble(event.orderPrice).fromDouble()
            )
        } else if (event is MarginCallEventTO) {
            // Margin-call subtypes that are not recognised map to UNDEFINED.
            return MarginCallEventData(
                type = event.eventType.toEventType(),
                time = event.time,
                eventType = if (event.eventSubType == MarginCallEventTypeEnum.liquidationComplete)
                    MarginCallEventType.LIQUIDATION_COMPLETE
                else if (event.eventSubType == MarginCallEventTypeEnum.liquidationInProgress)
                    MarginCallEventType.LIQUIDATION_IN_PROGRESS
                else if (event.eventSubType == MarginCallEventTypeEnum.marginCall)
                    MarginCallEventType.MARGIN_CALL
                else if (event.eventSubType == MarginCallEventTypeEnum.riskLevel1)
                    MarginCallEventType.RISK_LEVEL_1
                else if (event.eventSubType == MarginCallEventTypeEnum.riskLevel2)
                    MarginCallEventType.RISK_LEVEL_2
                else
                    MarginCallEventType.UNDEFINED,
                riskLevel = fromLong(value = event.actualRiskLevel)
            )
        } else if (event is AlertEventTO) {
            // Alert subtypes that are not recognised map to UNDEFINED; the alert is copied by id,
            // condition and expiration.
            return AlertEventData(
                type = event.eventType.toEventType(),
                time = event.time,
                eventType = if (event.eventSubType == AlertEventTypeEnum.alertRejected)
                    AlertEventType.ALERT_REJECTED
                else if (event.eventSubType == AlertEventTypeEnum.alertTriggered)
                    AlertEventType.ALERT_TRIGGERED
                else AlertEventType.UNDEFINED,
                alertEventTO = AlertData(event.alertTO.id, event.alertTO.condition, event.alertTO.expiration)
            )
        } else if (event is OrderEventTO) {
            // Needs the mapper's provider to be an OrderEventFormatter, otherwise the cast throws.
            return OrderEventData(
                type = event.eventType.toEventType(),
                time = event.time,
                order = event.order.toOrder(),
                positionCode = event.positionCode,
                eventType = (mapper.provider as OrderEventFormatter).getEventType(event.eventType),
                orderType = (mapper.provider as OrderEventFormatter).getOrderType(event.order),
                orderError = OrderErrorData(event.error.errorCode, event.error.message)
            )
        } else {
            // Any other event keeps only its type and time.
            return UnknownEventData(type = event.eventType.toEventType(), time = event.time)
        }
    }
}
