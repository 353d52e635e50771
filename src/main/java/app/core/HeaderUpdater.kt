/*
 * Rx consumer that pushes each non-null header state into a DetailsChartHeader through bindState.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import io.reactivex.functions.Consumer

/**
 * Binds each header state to the details chart header; a null state leaves the header as it is.
 */
class HeaderUpdater(private val header: DetailsChartHeader) : Consumer<DetailsChartHeader.State?> {
    override fun accept(state: DetailsChartHeader.State?) {
        state?.let(header::bindState)
    }
}
