package app.core

/**
 * Order content store that also exposes the title states of the two OCO orders.
 */
interface OcoOrderStatesSource : OrderContentStore {
    val states: OrderStatesModel

    data class OcoOrderIdStates(
        val ocoId1: CharSequence,
        val ocoId2: CharSequence,
        val status1: CharSequence,
        val status2: CharSequence
    )
}
