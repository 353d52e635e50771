package com.fenvetro.mobile.dx.library.remoteconfig.core

import app.core.IntParser
import kotlin.jvm.internal.Lambda

/**
 * Turns a remote version value into an Int; the input must be a String, or the cast throws.
 */
object ParseAppVersionVersion : Lambda<Any?>(1), Function1 {
    override fun invoke(version: Any?): Any? = IntParser.parseInt(version as String)
}
