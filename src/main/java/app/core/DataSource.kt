package app.core

/**
 * A source of a chart's series. The chart keys the states it has loaded by the source together
 * with the period and range, so a new source starts from a fresh state.
 */
interface DataSource
