package app.core

/**
 * What the server input dialog does with the server the user typed in: add it as a new one, or
 * change the address of one already saved.
 */
interface StatusSource {

    fun addEnvironment(name: String, address: String, platform: String)

    fun renameEnvironment(name: String, addr: String)
}
