/*
 * Custom view that inflates the indication layout into itself. It can be driven through its show
 * and hide methods or through accept, which passes each state to an ActionConsumer wrapping this
 * view.
 */
package com.fenvetro.dxmarket.client.ui.generic.indication

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.DefaultIndicationLayoutBinding
import app.core.ActionConsumer
import app.core.Consumer2
import app.core.IndicationState
import app.core.ItemChangeListener
import app.core.toVisibility

class DefaultIndicationViewImpl(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet), ItemChangeListener, Consumer2<IndicationState> {

    /**
     * This block must stay above the binding properties: initializers run in order, and the lazy
     * binding reads getChildAt(0), which exists only after this inflation.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.default_indication_layout, this, true)
    }

    private val binding: DefaultIndicationLayoutBinding
            by lazy { DefaultIndicationLayoutBinding.bind(getChildAt(0)) }

    private val indicationViews = DefaultIndicationLayoutBinding.bind(binding.root)

    /**
     * Hidden while idle; shown with the indication's text while it is active.
     */
    override fun hideIndication(indicationType: core.IndicationState) {
        visibility = View.GONE
    }

    override fun showIndication(indicationType: core.IndicationState) {
        visibility = View.VISIBLE
        indicationViews.title.setText(indicationType.messageResId)
        // The icon's visibility follows whether the indication can be cancelled.
        indicationViews.icon.visibility = toVisibility(indicationType.isCancellable)
    }

    override fun accept(value: IndicationState) {
        ActionConsumer(this).accept(value)
    }
}
