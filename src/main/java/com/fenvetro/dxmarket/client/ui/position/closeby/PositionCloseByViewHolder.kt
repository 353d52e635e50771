package com.fenvetro.dxmarket.client.ui.position.closeby

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.core.AmountFormatter
import app.core.ApiRequests
import app.core.BaseViewHolder2
import app.core.ListUpdate
import app.core.MoneyFormatter
import app.core.PositionCloseByPresenter
import app.core.InputFieldsViewModel
import app.core.UIEvent
import app.core.ViewHolderConfig
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseByPositionEvent
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO

/**
 * Binds the close-by response to the screen: instrument title, opposite positions list, margin
 * impact and confirm button.
 */
class PositionCloseByViewHolder(
    context: Context,
    view: View,
    config: ViewHolderConfig,
    val dataHolder: InputFieldsViewModel,
    val accountModelDataHolder: AccountModelDataHolder
) : BaseViewHolder2(context, config) {

    val oppositeListHeader: TextView = view.findViewById(R.id.opposite_position_list_header)
    val marginImpactView: TextView = view.findViewById(R.id.margin_impact)
    val positionsList: PositionCloseByListView =
        view.findViewById(R.id.positions_list)
    val instrumentNameView: TextView = view.findViewById(R.id.instrument_name)
    val confirmButton: Button = view.findViewById(R.id.confirm_button)

    val uiEventProcessor = object : DefaultUIEventProcessor() {
        override fun onDataHolderChanged(event: DataHolderChangedEvent): Boolean {
            // Events for other holders return false so handleEvent can pass them on to the event
            // bus.
            return if ("position_details" == event.holderName) {
                oppositeListHeader.setText(R.string.position_close_by_opposite)
                positionsList.adapter.notifyDataSetChanged()
                updateMarginImpact()
                // Confirm stays disabled until an opposite position is chosen, that is, while
                // positionCloseBy is empty.
                confirmButton.isEnabled = dataHolder.getDescription().isNotEmpty()
                true
            } else {
                false
            }
        }
    }

    var positionCloseByResponse: PositionCloseByResponseTO? = null

    var confirmationDialog: PositionCloseByConfirmationDialog? = null

    init {
        positionsList.performer.addListener(this)
        dataHolder.dispatcher.addListener(this)
        confirmButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // The dialog and its presenter are built once on the first click and reused on
                // every later click.
                if (confirmationDialog == null) {
                    confirmationDialog = PositionCloseByConfirmationDialog(
                        PositionCloseByPresenter(
                            dataHolder,
                            dataHolder.host.authorizedScope.client.getFeed(ApiRequests.positionsCloseBy).asDataObservable()
                        ) {
                            // This reads the last value of the feed when the presenter's callback
                            // runs, not the response this holder last applied.
                            val positionCloseByResponse = dataHolder.host.authorizedScope.client
                                .getFeed(ApiRequests.positionsCloseBy).currentValue()
                                as PositionCloseByResponseTO?

                            if (positionCloseByResponse != null) {
                                // If no listed position matches the chosen code,
                                // PositionTO.DEFAULT is sent as the opposite position.
                                val targetPosition =
                                    positionCloseByResponse.targetPosition
                                val oppositePosition =
                                    positionCloseByResponse.positions.firstOrNull {
                                        it.code == dataHolder.getDescription()
                                    } ?: PositionTO.DEFAULT
                                eventBus.dispatch(
                                    CloseByPositionEvent(
                                        this,
                                        targetPosition,
                                        oppositePosition
                                    )
                                )
                            }
                        }
                    )
                }
                eventBus.dispatch(ShowDialogFragmentEvent(this, confirmationDialog))
            }
        })
    }

    override fun bindData(data: Any?) {
        // A null response clears the list, because the null positions are passed straight into
        // ListUpdate.
        this.positionCloseByResponse = data as PositionCloseByResponseTO?
        instrumentNameView.text = dataHolder.getTitle()
        positionsList.adapter.submitData(
            ListUpdate(
                positionCloseByResponse?.positions
            )
        )
        // This runs after the response field is set, since updateMarginImpact reads that field.
        updateMarginImpact()
    }

    override fun extractData(updateObject: Any?): Any? {
        return if (updateObject is PositionCloseByResponseTO) {
            // Any object that is not a PositionCloseByResponseTO becomes null, and applyUpdate
            // then treats it as an empty response.
            updateObject
        } else {
            null
        }
    }

    override fun handleEvent(event: UIEvent): Boolean {
        // The local processor is asked first; only events it does not handle go to the event bus.
        return event.accept(uiEventProcessor)
            || eventBus.dispatchTo(this, event)
    }

    /**
     * positions and marginImpacts are matched by index, so the impact at index i belongs to the
     * position at index i.
     */
    fun updateMarginImpact() {
        val positionCloseByResponse = this.positionCloseByResponse
        if (positionCloseByResponse != null) {
            for (i in 0 until positionCloseByResponse.positions.size()) {
                val position = positionCloseByResponse.positions[i] as PositionTO
                if (position.code == dataHolder.getDescription()) {
                    val marginImpact = positionCloseByResponse.marginImpacts.getLong(i)
                    marginImpactView.text = MoneyFormatter.formatAmount(
                        context,
                        marginImpact,
                        "",
                        " " + accountModelDataHolder.accountModel.findAccountById(
                            position.accountKey.accountId
                        ).currency.currencyCode
                    )
                    return
                }
            }
        }
        // With no response or no matching position, zero is shown, and it goes through
        // AmountFormatter, so it carries no currency.
        marginImpactView.text = AmountFormatter.format(0L)
    }
}
