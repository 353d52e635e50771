package app.core

/**
 * Same items offered both wrapped in an optional value and as a plain list.
 */
interface ItemsSource2 {
    val optionalFlow: EventStream<OptionalValue<List<MiniChartData>>>
    val itemsFlow: EventStream<List<MiniChartData>>
}
