package app.core

/**
 * Common representation of a disposable resource.
 */
interface Disposable2 {
    fun dispose()

}
