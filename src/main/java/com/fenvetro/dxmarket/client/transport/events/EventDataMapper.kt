/*
 * Turns untyped platform event objects into the client's event data models.
 */
package com.fenvetro.dxmarket.client.transport.events

import app.core.AlertData
import app.core.AlertEventData
import app.core.EventsFeedSource
import app.core.MarginCallEventData
import app.core.OrderErrorData
import app.core.OrderEventData
import app.core.OrderEventFormatter
import app.core.PartiallyFilledEventData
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
 * Function object that dispatches on the runtime type of an EventTO. The supported types are
 * partially filled orders, margin calls, alerts and order events. Anything else falls through to a
 * generic record. The context supplies the formatter used for order event text.
 */
internal class EventDataMapper(private val context: EventsFeedSource) : (Any?) -> Any? {
    /**
     * The input must be an EventTO. Null or any other type makes the cast throw before any mapping
     * happens.
     */
    override fun invoke(p1: Any?): Any? {
        val event = p1 as EventTO
        // The mapper is read once per call, but only the plain order-event branch uses it.
        val mapper = context.eventMapper
        // The partially filled check comes before the generic OrderEventTO check, so it wins if an
        // event matches both.
        if (event is OrderPartiallyFilledEventTO) {
            // Every Decimal size and price is first converted to a double and then wrapped by
            // fromDouble. remainingPrice takes its value from orderPrice, not from a separate
            // remaining-price field.
            return PartiallyFilledEventData(
                time = event.time,
                eventType = event.eventType.toEventType(),
                orderId = event.orderID,
                orderType = event.orderType,
                side = event.side,
                quantity = Decimal.toDouble(event.initialSize).fromDouble(),
                symbol = event.symbol,
                filledQuantity = Decimal.toDouble(event.filledSize).fromDouble(),
                filledPrice = Decimal.toDouble(event.fillPrice).fromDouble(),
                remainingQuantity = Decimal.toDouble(event.remainingSize).fromDouble(),
                remainingPrice = Decimal.toDouble(event.orderPrice).fromDouble()
            )
        } else if (event is MarginCallEventTO) {
            // The subtype is matched against five known constants, and anything else becomes
            // UNDEFINED. actualRiskLevel is converted from its long form with fromLong.
            return MarginCallEventData(
                eventType = event.eventType.toEventType(),
                time = event.time,
                eventSubType = if (event.eventSubType == MarginCallEventTypeEnum.liquidationComplete)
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
                actualRiskLevel = fromLong(event.actualRiskLevel)
            )
        } else if (event is AlertEventTO) {
            // Alert subtypes that are not recognised map to UNDEFINED; the alert is copied by id,
            // condition and triggering time.
            return AlertEventData(
                eventType = event.eventType.toEventType(),
                time = event.time,
                eventSubType = if (event.eventSubType == AlertEventTypeEnum.alertRejected)
                    AlertEventType.ALERT_REJECTED
                else if (event.eventSubType == AlertEventTypeEnum.alertTriggered)
                    AlertEventType.ALERT_TRIGGERED
                else AlertEventType.UNDEFINED,
                alertData = AlertData(event.alertTO.alertId, event.alertTO.condition, event.alertTO.triggeringTimestamp)
            )
        } else if (event is OrderEventTO) {
            // Needs the mapper to be an OrderEventFormatter, otherwise the cast throws.
            return OrderEventData(
                eventType = event.eventType.toEventType(),
                time = event.time,
                orderData = event.order.toOrder(),
                positionCode = event.positionCode,
                eventTypeProvided = (mapper as OrderEventFormatter).formatEventType(event.eventType),
                orderTypeProvided = (mapper as OrderEventFormatter).formatOrder(event.order),
                error = OrderErrorData(event.error.errorCode, event.error.message)
            )
        } else {
            // Any event of another type keeps only its event type and time.
            return UnknownEventData(eventType = event.eventType.toEventType(), time = event.time)
        }
    }
}
