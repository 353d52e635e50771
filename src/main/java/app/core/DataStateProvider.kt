package app.core

/**
 * Streams the profit and loss state.
 */
interface DataStateProvider {

    val dataState: EventStream<LossProfitState>
}
