/*
 * Base exception that carries an error message and a code, both empty by default, plus an optional
 * cause.
 */
package com.fenvetro.dxmarket.client.util

import app.core.ErrorMessage

open class DxException @JvmOverloads constructor(
    val msg: ErrorMessage = ErrorMessage(""),
    val code: String = "",
    cause: Throwable? = null
) : Exception(cause) {

    override fun toString(): String = "CODE: ${code}, MSG: ${msg}"
}
