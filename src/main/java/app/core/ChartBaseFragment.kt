/*
 * Chart screen base that takes its title from the study state's chart type once the view exists
 * and passes that title to any MessageSink event.
 */
package app.core

import android.os.Bundle
import android.view.View

abstract class ChartBaseFragment(
    val chartDataHolder: ChartStudyState
): BaseFragment() {

    /**
     * Stays null until onViewCreated runs, so a MessageSink event handled before then displays
     * null.
     */
    private var title: String? = null

    override fun handleEvent(event: UIEvent): Boolean {
        if (event is MessageSink) {
            event.display(title)
        }
        return super.handleEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = chartDataHolder.chartParams.chartType.title
    }
}
