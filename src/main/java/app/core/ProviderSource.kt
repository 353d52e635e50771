package app.core

/**
 * Gives access to the environment model.
 */
interface ProviderSource {

    val provider: EnvironmentModel
}
