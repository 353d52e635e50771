/*
 * Implements ApiClientConfig while holding a PipestoneClient, and adds no members of its own.
 */
package app.core

class PipestoneClientConfig(
    private val client: PipestoneClient
) : ApiClientConfig
