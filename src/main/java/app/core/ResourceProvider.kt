package app.core

interface ResourceProvider {
    /**
     * Returns the chart study state.
     */
    fun getItemCache(): ChartStudyState
}
