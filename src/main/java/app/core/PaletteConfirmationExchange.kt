/*
 * A single read-only property; implementations decide where the state lives.
 */
package app.core

interface PaletteConfirmationExchange {
    /**
     * Returns the chart study state.
     */
    val chartState: ChartStudyState
}
