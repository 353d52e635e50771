/*
 * Picks a demo or a live address source by a saved Demo/Live key. The key is read once from the
 * holder into a BehaviorSubject. Each getItems call takes the subject's current key and flattens
 * into that descriptor's Maybe.
 */
package com.fenvetro.dxmarket.client.net.address

import app.core.KeyedCollection
import app.core.SocketAddress
import app.core.ValueHolder5
import io.reactivex.Maybe
import io.reactivex.internal.operators.maybe.MaybeFlatten
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class DemoLiveEnvironmentDescriptor(
        private val priority: Int,
        override val key: String,
        private val liveDescriptor: KeyedCollection,
        private val demoDescriptor: KeyedCollection,
        savedDemoLiveKey: ValueHolder5<Key>
) : KeyedCollection {

    /** Where the chosen key is kept across starts. */
    @JvmField
    val keyHolder: ValueHolder5<Key> = savedDemoLiveKey

    /**
     * Seeded at construction, and nothing in this class pushes a new value, so later writes to
     * keyHolder are not seen here.
     */
    private val savedKeyState = BehaviorSubject.createDefault(savedDemoLiveKey.get())
    val keyObservable: Observable<Key> = savedKeyState

    override fun getCount() = priority

    /**
     * firstElement takes the current key, and the result completes empty if the chosen source
     * does.
     */
    override fun getItems(): Maybe<SocketAddress> =
            MaybeFlatten<Key, SocketAddress>(keyObservable.firstElement()) { key ->
                mapKeyToObservableAddresses(key)
            }

    private fun mapKeyToObservableAddresses(key: Key) = when (key) {
        Key.Demo -> demoDescriptor.getItems()
        Key.Live -> liveDescriptor.getItems()
    }

    enum class Key {
        Demo,
        Live
    }
}
