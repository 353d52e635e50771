/*
 * Exposes an ItemsSource2 as the config for implementers to supply.
 */
package app.core

interface ConfigHolder2 {
    val config: ItemsSource2
}
