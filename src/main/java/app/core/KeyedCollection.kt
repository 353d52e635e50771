/*
 * Contract for a keyed source exposing an item count and a Maybe that yields at most one
 * SocketAddress.
 */
package app.core

import io.reactivex.Maybe

interface KeyedCollection {

    fun getCount(): Int

    fun getItems(): Maybe<SocketAddress>

    val key: String

}
