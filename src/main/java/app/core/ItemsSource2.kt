/*
 * Offers mini-chart data both as an Optional-wrapped stream and as a plain list stream.
 */
package app.core

import io.reactivex.Observable

interface ItemsSource2 {
    val optionalFlow: Observable<Optional<List<MiniChartData>>>
    val itemsFlow: Observable<List<MiniChartData>>
}
