/*
 * Open handler subclass whose createRandom returns a new ThreadLocalRandomSource on each call.
 */
package app.core

import kotlin.random.Random

open class RandomProvider : SuppressingHandler() {
    override fun createRandom(): Random = ThreadLocalRandomSource()
}
