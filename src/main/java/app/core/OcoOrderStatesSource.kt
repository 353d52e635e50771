package app.core

/**
 * Order content store that also exposes OCO states, which may be null.
 */
interface OcoOrderStatesSource : OrderContentStore {
    fun getStates(): OrderStatesModel?

    data class OcoOrderIdStates(
        val ocoId1: CharSequence,
        val ocoId2: CharSequence,
        val status1: CharSequence,
        val status2: CharSequence
    )
}
