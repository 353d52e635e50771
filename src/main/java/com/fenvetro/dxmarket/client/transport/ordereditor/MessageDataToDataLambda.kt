package com.fenvetro.dxmarket.client.transport.ordereditor

import app.core.MessageData
import com.fenvetro.mobile.dxplatform.api.message.MessageMarkupTO

/**
 * Converts a server markup entry to app MessageData, keeping key and the from/to range unchanged.
 */
object MessageDataToDataLambda : (MessageMarkupTO) -> MessageData {
    override fun invoke(p1: MessageMarkupTO): MessageData {
        return MessageData(p1.key, p1.from, p1.to)
    }
}
