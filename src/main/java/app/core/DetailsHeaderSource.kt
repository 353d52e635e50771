/*
 * Contract for a stream of details chart header states, which may be null.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import io.reactivex.Observable

interface DetailsHeaderSource {
    val header: Observable<DetailsChartHeader.State?>
}
