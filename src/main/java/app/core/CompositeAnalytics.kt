/*
 * Forwards every analytics call to each manager, in the order given. The LinkedHashSet drops
 * duplicate managers while keeping that order.
 */
package app.core

import android.content.Context

class CompositeAnalytics(vararg analyticsManagers: Analytics) : Analytics {
    val managers: Set<Analytics> = LinkedHashSet(setOf(*analyticsManagers))

    override fun trackEvent(eventName: String, params: Map<String, Any>) {
        managers.forEach { it.trackEvent(eventName, params) }
    }

    override fun init(context: Context?) {
        managers.forEach { it.init(context) }
    }

    override fun getUserProperties(): Map<String, String> {
        // When two managers report the same key, toMap keeps the value from the later manager.
        return managers.flatMap { it.getUserProperties().toList() }.toMap()
    }

    override fun setUserProperty(key: String?, value: String?) {
        managers.forEach { it.setUserProperty(key, value) }
    }
}
