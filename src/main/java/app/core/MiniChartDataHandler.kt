package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.pipestone.api.util.StringListTO
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Points the position details' mini-chart feed at the position's instrument when its quotes are
 * subscribed to (ActionConsumer's kind 17). The request is replaced only when it is absent or does
 * not hold exactly that one instrument, so re-subscribing does not restart it.
 */
class MiniChartDataHandler(private val scope: PositionDetailsFlowScope) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        val feed = scope.miniChart
        val request = feed.currentKey()
        if (request == null || request.instruments.size != 1 || request.instruments[0] != scope.subtitle) {
            feed.setKey(MiniChartRequestTO(StringListTO(listOf(scope.subtitle))))
        }
    }
}
