/*
 * Turns a stream of query strings into a stream of re-evaluation states.
 */
package app.core

import io.reactivex.Observable

interface ReevaluationApi {
	fun reevaluate(searchQuery: Observable<String>): Observable<ReevaluationState>
}
