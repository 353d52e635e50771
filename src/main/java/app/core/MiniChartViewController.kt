/*
 * Base controller for a view that shows a mini chart for one symbol beside bound indication data.
 * Each update passes through bindValue; when a subclass recognises it as a mini-chart update, the
 * chart feed is re-keyed to a request for that symbol and listened to, and each successful load is
 * fed back through bindValue. bindData resets the feed key, and unbindData detaches the listener
 * and hides the overlay.
 */
package app.core

import android.content.Context
import android.view.View
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.generic.ConnectionIndicator
import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.pipestone.api.util.StringListTO

internal abstract class MiniChartViewController<X, Y>(context: Context) : BoundIndicationViewController<X, Y>(context) {

    private val indicationHelper = IndicationHelper(context, this)
    private val chartFeedListener = object : AssemblerObserver.ObserverAdapter<MiniChartRequestTO, MiniChartResponseTO>() {
        override fun onLoadSuccess(feed: AssemblerBase<MiniChartRequestTO, MiniChartResponseTO>) {
            bindValue(feed.currentValue())
        }
    }

    /**
     * Both properties are created during construction by calling subclass overrides, so those
     * overrides must not read subclass fields, which are not yet initialized at that point.
     */
    protected val miniChartHolder: ConnectionIndicator = createMiniChartHolder()
    protected val miniChartDisplay: UiEventHandler = createMiniChartDisplay()
    protected var overlayView: View? = null

    protected abstract fun createMiniChartDisplay(): UiEventHandler
    protected abstract fun createMiniChartHolder(): ConnectionIndicator
    protected abstract fun extractSymbol(updateObject: Any): String
    protected abstract fun isMiniChartUpdate(updateObject: Any): Boolean

    // The session tells its feeds on its own thread; the chart is bound on the main thread.
    private val miniChartFeed by lazy { MainThreadFeed(appComponent.getAuthorizedScope().client.getFeed(ApiRequests.miniChartsDetails)) }

    private fun getMiniChartFeed(): AssemblerBase<MiniChartRequestTO, MiniChartResponseTO> {
        return miniChartFeed
    }

    protected fun hideOverlay() {
        overlayView?.let { view ->
            view.hide()
        }
    }

    override fun createView(): View {
        val view = super.createView()
        // Looked up once per created view; stays null when the layout has no view with this id,
        // and hideOverlay then does nothing.
        overlayView = view.findViewById(R.id.overlay_indication)
        return view
    }

    override fun bindData() {
        // Sets a new empty request before the base binding runs, so a later bindValue re-keys
        // unless that request already holds exactly the incoming symbol.
        getMiniChartFeed().setKey(MiniChartRequestTO())
        super.bindData()
    }

    override fun unbindData() {
        getMiniChartFeed().removeListener(chartFeedListener)
        hideOverlay()
        super.unbindData()
    }

    override fun handleEvent(event: UIEvent): Boolean {
        // Events the chart display accepts stop there, others go to the base handler, and the
        // event is reported handled either way.
        if (!event.accept(miniChartDisplay))
            super.handleEvent(event)
        return true
    }

    override fun getIndicationHelper(): IndicationHelper = indicationHelper

    override fun bindValue(updateObject: Any) {
        super.bindValue(updateObject)
        if (isMiniChartUpdate(updateObject)) {
            val symbol = extractSymbol(updateObject)
            val request = if (getMiniChartFeed().currentKey() == null)
                MiniChartRequestTO.DEFAULT
            else
                getMiniChartFeed().currentKey() as MiniChartRequestTO
            // Re-keys only when the request is not exactly one instrument equal to the symbol;
            // e.g. a key for EURUSD with symbol EURUSD is left alone. The listener is detached
            // while the key changes and attached again after.
            if (request.instruments.size != 1 || request.instruments[0] as String != symbol) {
                getMiniChartFeed().removeListener(chartFeedListener)
                getMiniChartFeed().setKey(MiniChartRequestTO(StringListTO(1).apply { add(symbol) }))
                getMiniChartFeed().addListener(chartFeedListener)
            }
        }
    }

}
