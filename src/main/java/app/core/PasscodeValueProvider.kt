package app.core

/**
 * Exposes a text value source and a counter source together with a scope.
 */
interface PasscodeValueProvider {
    fun getCoroutineScope(): DetailsPanel

    fun getTextFlow(): StateSource<RxOptional<String>>

    fun getCounter(): StateSource<Int>
}
