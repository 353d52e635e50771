/*
 * Random adapter whose delegate is the calling thread's own Random, taken from a thread-local.
 */
package app.core

import java.util.Random

class RandomHolder : RandomAdapter() {
    private val implStorage = RandomThreadLocal()

    override fun delegate(): Random = implStorage.get()
}
