/*
 * Declares two calls: one adds a named server with an address and a platform, and the other takes
 * a name and an address for a server already added.
 */
package app.core

/**
 * Takes the servers the user enters in the add-server dialog: a new one, or a new address for one
 * already added.
 */
interface StatusSource {
    /** [address] is `[ssl://]host:port` when [platform] is empty, else a balancer URL. */
    fun addEnvironment(name: String, address: String, platform: String)

    fun renameEnvironment(name: String, addr: String)
}
