package app.core

/**
 * Exposes the given chart study state as the cache.
 */
class ChartDataProvider(private val chartDataHolder: ChartStudyState) : ResourceProvider {

    public override val itemCache: ChartStudyState
        get() {
            return chartDataHolder
        }
}
