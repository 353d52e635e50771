/*
 * Fragment that shows the indication layout driven by a stream of IndicationState values. It
 * passes only each state's type to a ResultDispatcher2 built over the layout's binding, and
 * applies the given toolbar configuration.
 */
package com.fenvetro.dxmarket.client.ui.generic.indication

import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.DefaultIndicationLayoutBinding
import io.reactivex.Observable
import app.core.IndicationState
import app.core.ResultDispatcher2
import app.core.Toolbar2
import app.core.ToolbarConfiguration
import app.core.setToolbarConfiguration

class DefaultIndicationFragment(
    private val indicationEvent: Observable<IndicationState>,
    private val toolbarConfiguration: Toolbar2 = ToolbarConfiguration()
) : Fragment(R.layout.default_indication_layout) {

    private val binding: DefaultIndicationLayoutBinding
            by viewBinding(DefaultIndicationLayoutBinding::bind)

    override fun onStart() {
        super.onStart()

        val indicationViews = DefaultIndicationLayoutBinding.bind(binding.root)

        // Subscribed in onStart, so each start creates a new subscription; it is handed the view
        // lifecycle rather than the fragment's own.
        indicationEvent.map { it.type }
            .subscribe(ResultDispatcher2(indicationViews))
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        setToolbarConfiguration(toolbarConfiguration)
    }
}
