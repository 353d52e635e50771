/*
 * Exposes a stream of AccountData lists.
 */
package app.core

import io.reactivex.Observable


interface ListsSource {
    fun getLists(): Observable<List<AccountData>>
}
