package app.core

/**
 * Exposes the trading client held by an implementation.
 */
interface ValueHolder {

  val client: PipestoneClient
}
