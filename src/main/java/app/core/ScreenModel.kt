package app.core

/**
 * Screen contract with observable items, loading flag and title, plus refresh and clear.
 */
interface ScreenModel {

    val items: EventStream<IndicationState>
    val isLoading: EventStream<Boolean>
    val title: EventStream<String>
    val filter: ValueProvider
    val sort: VerificationSource

    fun refresh()
    fun clear()
}
