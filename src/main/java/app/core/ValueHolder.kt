package app.core

/**
 * Exposes the content data held by an implementation.
 */
interface ValueHolder {

  val content: ContentData
}
