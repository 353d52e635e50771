/*
 * Describes an environment at one fixed address, which every address request returns unchanged.
 */
package app.core

import io.reactivex.Maybe

/**
 * An environment reached directly at a fixed socket address, with no balancer in between.
 */
class EnvironmentEntry(override val key: String, val address: SocketAddress) : EnvironmentDescriptor {

    override fun getCount(): Int = 0

    /**
     * Emits the one stored address and completes.
     */
    override fun getItems(): Maybe<SocketAddress> = Maybe.just(address)
}
