/*
 * Exposes an enabled flag together with an optional config that may be null.
 */
package app.core

interface ConfigProvider {
    
    val isEnabled: Boolean
    val config: EmptyCommand?
}
