/*
 * Exposes the chart study state given at construction through the PaletteConfirmationExchange
 * contract.
 */
package app.core

class ChartDataProvider(private val chartDataHolder: ChartStudyState) : PaletteConfirmationExchange {

    public override val chartState: ChartStudyState
        get() {
            return chartDataHolder
        }
}
