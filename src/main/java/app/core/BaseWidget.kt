/*
 * Gives collapsible trading-screen blocks a base that keeps their button, header and body. It
 * subscribes to expand and collapse states once the view exists.
 */
package app.core

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A collapsible block of the trading screen. The subclass hands over its button, header and body
 * before calling super.onViewCreated; from then on StateConsumer (its kind 8) animates the body on
 * each state of [state] and rebinds the header and button to the opposite move.
 */
abstract class BaseWidget(@LayoutRes layoutId: Int, val state: PortfolioState) : BaseFragment(layoutId) {

    var expandCollapseButton: View? = null
        private set
    var widgetHeader: View? = null
        private set
    /**
     * lateinit, so setupBody must run before anything reads widgetBody, or the read throws.
     */
    lateinit var widgetBody: View
        private set

    fun setupExpandCollapseButton(button: View) {
        expandCollapseButton = button
    }

    fun setupHeader(header: View) {
        widgetHeader = header
    }

    fun setupBody(body: View) {
        widgetBody = body
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disposed when the view is destroyed, so a recreated view subscribes afresh and the old
        // view is no longer updated.
        state.getState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StateConsumer(this))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
    }
}
