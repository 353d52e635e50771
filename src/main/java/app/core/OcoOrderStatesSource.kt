package app.core

/**
 * Order content store that also exposes the title states of the two OCO orders.
 */
interface OcoOrderStatesSource : OrderContentStore {
    val states: OrderStatesModel

    /** A click on the first order of the group (the one shown) opens it as the screen opens orders. */
    fun onFirstOrderClick()

    /** A click on the group's other order opens it as the screen opens orders. */
    fun onSecondOrderClick()

    data class OcoOrderIdStates(
        val ocoId1: CharSequence,
        val ocoId2: CharSequence,
        val status1: CharSequence,
        val status2: CharSequence
    )
}
