package com.fenvetro.dxmarket.client.transport.ordereditor

import app.core.MarkupSpan
import com.fenvetro.mobile.dxplatform.api.message.MessageMarkupTO

/**
 * Converts a server markup entry to the app's MarkupSpan, keeping key and the from/to range unchanged.
 */
object MessageDataToDataLambda : (MessageMarkupTO) -> MarkupSpan {
    override fun invoke(p1: MessageMarkupTO): MarkupSpan {
        return MarkupSpan(p1.key, p1.from, p1.to)
    }
}
