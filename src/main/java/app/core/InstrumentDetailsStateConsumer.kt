package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget
import com.taldalin.dx.R
import io.reactivex.functions.Consumer

/**
 * The instrument details branch of StateConsumer (its kind 10), split out so the instrument
 * details widget builds without the other screens StateConsumer reaches: writes the instrument's
 * facts, then its margin rates (none for a cash account; one rate as a row; two or more as tiers).
 */
class InstrumentDetailsStateConsumer(private val target: InstrumentDetailsWidget) : Consumer<InstrumentDetailsState> {

    override fun accept(value: InstrumentDetailsState) {
        with(target) {
            binding.apply {
                nameView.text = when (value) {
                    is CashInstrumentDetailsState -> value.instrumentSymbol
                    is MarginInstrumentDetailsState -> value.instrumentSymbol
                    else -> value.instrumentDescription
                }
                typeGroup.title.text = getString(R.string.instrument_details_widget_type_name)
                typeGroup.value.text = value.type
                subtypeGroup.title.text = getString(R.string.instrument_details_widget_subtype_name)
                subtypeGroup.value.text = value.subType
                currencyGroup.title.text = getString(R.string.instrument_details_widget_currency_name)
                currencyGroup.value.text = value.currencyCode
                lotSizeGroup.title.text = getString(R.string.instrument_details_widget_lotsize_name)
                lotSizeGroup.value.text = value.lotSize.formatOrDash()
                tradeSizeGroup.title.text = getString(R.string.instrument_details_widget_tradesize_name)
                tradeSizeGroup.value.text = getString(R.string.instrument_details_widget_tradesize_format_line,
                        value.minTradeSize.formatOrDash(), value.maxTradeSize.formatOrDash())
                stepsGroup.title.text = getString(R.string.instrument_details_widget_steps_name)
                stepsGroup.value.text = value.minIncrement.formatOrDash()
                precisionGroup.title.text = getString(R.string.instrument_details_widget_precision_name)
                precisionGroup.value.text = value.precision.formatOrDash()
            }
            if (value !is MarginInstrumentDetailsState) {
                setSingleMarginRateVisible(false)
                setTieredMarginRatesVisible(false)
                return
            }
            val marginRates = value.marginRates
            when {
                marginRates.isEmpty() -> {
                    setSingleMarginRateVisible(false)
                    setTieredMarginRatesVisible(false)
                }
                marginRates.size == 1 -> {
                    setSingleMarginRateVisible(true)
                    setTieredMarginRatesVisible(false)
                    binding.marginRateGroup.title.text = getString(R.string.instrument_details_widget_marginrate_name)
                    binding.marginRateGroup.value.text = getString(R.string.instrument_details_widget_percent_format_line,
                            marginRates[0].value.formatOrDash())
                }
                else -> {
                    setSingleMarginRateVisible(false)
                    setTieredMarginRatesVisible(true)
                    // Tiers go by end volume (FieldComparator); each starts one unit above the
                    // previous tier's end, and the last one has no end of its own.
                    val sorted = marginRates.sortedWith(FieldComparator<MarginRate>())
                    tieredMarginAdapter.submitItems(sorted.mapIndexed { index, rate ->
                        TieredMarginRateState(
                            description = when (index) {
                                0 -> getString(R.string.instrument_details_widget_tiered_margin_rate_first,
                                        rate.endVolume.toInt().toString())
                                sorted.lastIndex -> getString(R.string.instrument_details_widget_tiered_margin_rate_last,
                                        sorted[index - 1].endVolume.toInt().toString())
                                else -> getString(R.string.instrument_details_widget_tiered_margin_rate_middle,
                                        (sorted[index - 1].endVolume.toInt() + 1).toString(),
                                        rate.endVolume.toInt().toString())
                            },
                            marginRate = rate.value
                        )
                    })
                }
            }
        }
    }
}
