/*
 * Pairs start and stop actions with the set of active observers.
 */
package app.core

import kotlin.Unit

class SubscriptionHolder(
    val startAction: () -> Unit,
    val stopAction: () -> Unit
) {
    val activeObservers: MutableSet<Any> = HashSet()
}
