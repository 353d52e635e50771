/*
 * Adds a server entry to the environment model, or changes an existing entry's address, and then
 * selects that entry by name so it becomes the current server.
 */
package app.core

class EnvironmentController(
    val environmentModel: EnvironmentModel,
) : StatusSource {

    override fun addEnvironment(name: String, address: String, platform: String) {
        environmentModel.apply {
            addServer(name, address, platform)
            selectServer(name)
        }
    }

    override fun renameEnvironment(name: String, addr: String) {
        environmentModel.apply {
            updateServer(name, addr)
            selectServer(name)
        }
    }
}
