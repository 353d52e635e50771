/*
 * Immutable value holding the API version, the server list and the selected index, with equality
 * and hashing over all three fields.
 */
package app.core

class ServerSelectorState(
    val apiVersion: Int,
    val availableServers: List<ServerItemState>,
    val selectedServerIndex: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerSelectorState) return false

        if (apiVersion != other.apiVersion) return false
        // List equality compares the elements pairwise, in order.
        if (availableServers != other.availableServers) return false
        return selectedServerIndex == other.selectedServerIndex
    }

    /**
     * Uses the 31-multiplier mix: apiVersion 2, list hash h and index 1 give (62 + h) * 31 + 1,
     * which wraps on Int overflow.
     */
    override fun hashCode(): Int {
        var result = apiVersion
        result = 31 * result + availableServers.hashCode()
        result = 31 * result + selectedServerIndex
        return result
    }

    override fun toString(): String {
        return "ServerSelectorDialogState(apiVersion=$apiVersion, availableServers=$availableServers, selectedServerIndex=$selectedServerIndex)"
    }


}
