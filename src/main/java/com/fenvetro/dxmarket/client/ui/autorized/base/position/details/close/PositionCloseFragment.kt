/*
 * Hosts the close-position form and wires its views to the exchange given to the constructor.
 * onViewCreated looks up every required view and builds a PositionCloseBinding. It then subscribes
 * to the exchange's editor messages, chart header, main state, details state and interactor state,
 * and disposes each subscription when the view lifecycle is destroyed. User input flows back the
 * other way: text edits go to interactor.onLotSizeChanged, and the confirm button calls
 * exchange.refresh.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.core.BaseFragment
import app.core.CloseClickListener
import app.core.ActionConsumer
import app.core.HeaderUpdater
import app.core.OverlayBinding
import app.core.PositionCloseObserver
import app.core.PositionCloseBinding
import app.core.SimpleTextWatcher
import app.core.ToolbarItem
import app.core.WatchlistContract
import app.core.setToolbarConfiguration
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo
import io.reactivex.internal.functions.Functions

class PositionCloseFragment : BaseFragment {

    private lateinit var exchange: WatchlistContract

    /**
     * Passes the layout resource up so BaseFragment inflates it, and stores the exchange before
     * any view callback can read it.
     */
    constructor(exchange: WatchlistContract) : super(R.layout.fragment_position_close) {
        this.exchange = exchange
    }

    /**
     * Forwards each finished edit as a raw string and skips a null Editable; parsing and
     * validation are left to the interactor.
     */
    val quantityWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                exchange.interactor.onLotSizeChanged(it.toString())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up a layout view, failing when it is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val centerGuideline = findRequired<Guideline>(R.id.center_guideline)
        val scrollView = findRequired<NestedScrollView>(R.id.close_position_scroll_view)
        val confirmButton = findRequired<Button>(R.id.confirm_button)
        val defaultIndication = findRequired<DefaultIndicationViewImpl>(R.id.default_indication)
        val detailsChartHeader = findRequired<DetailsChartHeader>(R.id.detailsChartHeader)
        val marginImpactTitle = findRequired<TextView>(R.id.margin_impact_title)
        val marginImpactValue = findRequired<TextView>(R.id.margin_impact_value)
        // The view is looked up as a plain View and then cast, so a layout where this id is not a
        // RelativeLayout fails here with ClassCastException. The same view fills both slots of
        // OverlayBinding.
        val overlayIndication = findRequired<View>(R.id.overlay_indication) as RelativeLayout
        val overlay = OverlayBinding(overlayIndication, overlayIndication)
        val partialCloseLabel = findRequired<TextView>(R.id.partial_close_label)
        val positionCloseHeader = findRequired<DynamicContentBlocksView>(R.id.position_close_header)
        val quantityField = findRequired<FrameEditTextWithInfo>(R.id.position_close_quantity)
        val valueField = findRequired<FrameEditTextWithInfo>(R.id.position_close_value)

        val binding = PositionCloseBinding(
            view as ConstraintLayout,
            centerGuideline,
            scrollView,
            confirmButton,
            defaultIndication,
            detailsChartHeader,
            marginImpactTitle,
            marginImpactValue,
            overlay,
            partialCloseLabel,
            positionCloseHeader,
            quantityField,
            valueField
        )
        // The watcher sits on the value field's editor, so edits there, not in quantityField, are
        // what reach onLotSizeChanged.
        valueField.value.addTextChangedListener(quantityWatcher)
        // With PositionCloseExchangeImpl, refresh pushes into its actions subject, which starts
        // one close request per click.
        confirmButton.setOnClickListener(CloseClickListener(exchange::refresh))
        valueField.value.setHintTextColor(
            ContextCompat.getColor(requireContext(), R.color.tile_subtitle_default_text)
        )

        // With ON_ERROR_MISSING, an error on this stream is not handled here and goes to RxJava's
        // global error handler. disposeOnDestroy ties the subscription to the view lifecycle, so a
        // recreated view subscribes afresh without keeping the old subscription.
        exchange.orderEditorStateObservable.subscribe(PositionCloseObserver(binding, this, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()).disposeOnDestroy(viewLifecycleOwner.lifecycle)

        exchange.getEffects().header.subscribe(HeaderUpdater(detailsChartHeader), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // With PositionCloseExchangeImpl, this subscription triggers the exchange's doOnSubscribe
        // action, and its disposal on view destroy triggers the exchange's dispose handler.
        exchange.state.subscribe(PositionCloseObserver(this, binding), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()).disposeOnDestroy(viewLifecycleOwner.lifecycle)

        exchange.detailsProvider.state.subscribe(ActionConsumer(binding), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()).disposeOnDestroy(viewLifecycleOwner.lifecycle)


        exchange.interactor.state
            .subscribe(PositionCloseObserver(binding, this, 2), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()).disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // The toolbar is set after the subscriptions and shows the close-position title with a
        // cancel icon; registerScrollView hands the scroll view to BaseFragment.
        setToolbarConfiguration(ToolbarItem(getString(R.string.close_position_title), R.drawable.ic_cancel))
        registerScrollView(scrollView)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
