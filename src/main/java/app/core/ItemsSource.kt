/*
 * Supplies a stream of text message lists for subscribers to observe.
 */
package app.core

import io.reactivex.Observable

interface ItemsSource {

    fun getItems(): Observable<List<TextMessage>>
}
