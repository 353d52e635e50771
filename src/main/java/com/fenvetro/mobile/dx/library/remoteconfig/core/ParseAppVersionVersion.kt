package com.fenvetro.mobile.dx.library.remoteconfig.core

import app.core.parseAppVersion
import kotlin.jvm.internal.Lambda

/**
 * Turns a remote version value into a Version; the input must be a String, or the cast throws.
 */
object ParseAppVersionVersion : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(version: Any?): Any? = parseAppVersion(version as String)
}
