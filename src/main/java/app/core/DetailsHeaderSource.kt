package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import app.core.rl0

/**
 * Supplies the chart header state; a null state is allowed.
 */
interface DetailsHeaderSource {
    val header: rl0<DetailsChartHeader.State?>
}
