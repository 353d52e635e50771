package app.core

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.LayoutRes
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.Unit

/**
 * A collapsible block of the trading screen. The subclass hands over its button, header and body
 * before calling super.onViewCreated; from then on each state of [state] animates the body and
 * rebinds the header and button to the opposite move.
 */
abstract class BaseWidget(@LayoutRes layoutId: Int, val state: PortfolioState) : BaseFragment(layoutId) {

    var expandCollapseButton: View? = null
        private set
    var widgetHeader: View? = null
        private set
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
        state.getState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applyState)
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
    }

    private fun applyState(value: PortfolioState.ExpandCollapseState) {
        val expanded = value == PortfolioState.ExpandCollapseState.Expanded
        widgetBody.apply {
            alpha = if (expanded) 0f else 1f
            animate()
                .translationY(DimensionUtils.dpToPx(if (expanded) -6 else -50, resources).toFloat())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300)
                .alpha(if (expanded) 1f else 0f)
                .setListener(WidgetVisibilityListener(expanded, this@BaseWidget))
        }
        val header = widgetHeader ?: return
        val button = expandCollapseButton ?: return
        val action: () -> Unit = when (value) {
            PortfolioState.ExpandCollapseState.Expanded -> state::collapse
            PortfolioState.ExpandCollapseState.Collapsed -> state::expand
        }
        header.setOnClickListener { action() }
        button.setOnClickListener { action() }
        button.isSelected = value == PortfolioState.ExpandCollapseState.Collapsed
    }
}
