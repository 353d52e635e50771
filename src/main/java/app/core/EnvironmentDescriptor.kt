package app.core

/**
 * A server environment the app can log in to: its key and priority, and the socket address it
 * resolves to. The descriptors and the server selector know it as [KeyedCollection].
 */
typealias EnvironmentDescriptor = KeyedCollection
