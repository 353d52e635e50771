/*
 * Exposes a single observable stream of FlowValue updates to consumers.
 */
package app.core

import io.reactivex.Observable

interface FlowProvider {
    val flow: Observable<FlowValue>
}
