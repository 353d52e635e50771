package app.core

import kotlin.random.Random

/**
 * Routes only nextInt and nextLong to a java.util.Random; other methods keep the Kotlin Random
 * defaults.
 */
abstract class RandomAdapter : Random() {
    override fun nextInt() = delegate().nextInt()
    override fun nextLong() = delegate().nextLong()
    abstract fun delegate(): java.util.Random
}
