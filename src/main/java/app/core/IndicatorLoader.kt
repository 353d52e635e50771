package app.core

/**
 * Loads the indicators (studies) the chart shows from the chart state the app saved, in the order
 * they were saved; an empty or unreadable state gives none.
 */
class IndicatorLoader(private val app: App) {

    fun load(): List<StudyItem> {
        val bundle = ChartKeys.decodeBundle(app.settings.chartState().get()) ?: return emptyList()
        val studies = bundle.getBundle(".selectedStudy") ?: return emptyList()
        return try {
            (0 until studies.getInt("size")).map { ChartStudyState.readStudy(studies, it) }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
