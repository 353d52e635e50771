package app.core

/**
 * Callbacks for an indication being hidden or shown.
 */
interface ItemChangeListener {
    fun hideIndication(indicationType: core.IndicationState)
    fun showIndication(indicationType: core.IndicationState)
}
