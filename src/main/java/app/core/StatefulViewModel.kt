/*
 * Publishes AccountBalance values as an Observable and offers a refresh trigger.
 */
package app.core

import io.reactivex.Observable

interface StatefulViewModel {

    fun getState(): Observable<AccountBalance>

    fun refresh()
}
