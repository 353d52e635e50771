/*
 * Forwards each receiver-form call to the package's top-level function of the same name, adding
 * nothing.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.events.EventType
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum

/** [toEventType] and [fromDouble] in the receiver form the event mapper calls them in. */
fun EventTypeEnum.toEventType(): EventType = app.core.toEventType(this)

fun Double.fromDouble(): Decimal2 = app.core.fromDouble(this)
