/*
 * Single-property contract: an implementer exposes one ServicesFactory.
 */
package app.core

/**
 * Gives the brand's factory of the services run for a logged-in client.
 */
interface VendorFactoryProvider {
    val vendorFactory: ServicesFactory
}
