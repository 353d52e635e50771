package app.core

/**
 * Gives access to a DataProvider.
 */
internal interface ProviderSource {

    fun getProvider(): DataProvider
}
