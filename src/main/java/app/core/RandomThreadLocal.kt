/*
 * Gives each thread its own Random, created on that thread's first get.
 */
package app.core

import java.util.Random

class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue() = Random()
}
