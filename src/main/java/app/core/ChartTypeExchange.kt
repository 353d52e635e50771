package app.core

/**
 * The chart types (line, bars, candles) the chart offers, one of which the user picks.
 */
interface ChartTypeExchange : ItemList<ChartTypeViewHolder.BarTypeItem>
