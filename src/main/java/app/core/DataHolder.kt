/*
 * Wraps one ConfigProvider so it can be passed around as a single holder.
 */
package app.core

class DataHolder(
    val data: ConfigProvider
)
