/*
 * Yields at most one PushRegistration as a Maybe, or completes empty.
 */
package app.core

import io.reactivex.Maybe

interface EventSource2 {
    fun getEvents(): Maybe<PushRegistration>
}
