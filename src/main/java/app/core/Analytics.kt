/*
 * Declares an analytics contract covering setup from a nullable Context, named events with
 * parameters, and user properties.
 */
package app.core

import android.content.Context

interface Analytics {
    fun init(context: Context?)

    fun trackEvent(eventName: String, params: Map<String, Any>)

    fun setUserProperty(property: String?, value: String?)

    fun getUserProperties() : Map<String, String>
}
