package app.core

/**
 * Exposes the runtime JVM class of the implementing object.
 */
interface JvmClassHolder : TypeContainer {
  /**
   * @return class of the object
   */
  fun jvmClass(): Class<*>
}
