/*
 * Carries an alert event: the base EventData's type and time, plus the alert's subtype and its
 * AlertData payload.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.events.AlertEventType
import com.fenvetro.dxmarket.client.transport.events.EventType

data class AlertEventData(
  override val eventType: EventType,
  override val time: Long,
  val eventSubType: AlertEventType,
  val alertData: AlertData,
) : EventData(eventType, time)
