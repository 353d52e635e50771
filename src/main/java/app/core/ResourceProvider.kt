package app.core

interface ResourceProvider {
    /**
     * Returns the chart study state.
     */
    val itemCache: ChartStudyState
}
