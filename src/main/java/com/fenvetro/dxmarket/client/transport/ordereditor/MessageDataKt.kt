package com.fenvetro.dxmarket.client.transport.ordereditor

import app.core.MessageData
import com.fenvetro.mobile.dxplatform.api.message.MessageTO

/**
 * The server message as the app's MessageData: the same text, each markup entry converted.
 */
internal fun MessageTO.toData(): MessageData =
    MessageData(message, markup?.map(MessageDataToDataLambda).orEmpty())
