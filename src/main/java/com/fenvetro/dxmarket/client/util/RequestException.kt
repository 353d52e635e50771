/*
 * Request failure built in one of three ways: from a message and code, from a server ErrorTO's
 * message and errorCode, or from a string resource with an empty code.
 */
package com.fenvetro.dxmarket.client.util

import androidx.annotation.StringRes
import app.core.ErrorMessage
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * Standard request exception.
 */
open class RequestException @JvmOverloads constructor(
    msg: ErrorMessage = ErrorMessage(""),
    code: String = "",
    cause: Throwable? = null
) : DxException(msg, code, cause) {

    constructor(error: ErrorTO) : this(ErrorMessage(error.message), error.errorCode)

    constructor(@StringRes messageRes: Int, cause: Throwable? = null) : this(ErrorMessage(messageRes), "", cause)
}
