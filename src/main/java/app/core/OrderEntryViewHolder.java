package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent;
import com.fenvetro.dxmarket.client.ui.message.events.HideAllValidationNotificationEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorViewController;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;

/**
 * Shows the order preferences area, picking the layout and editor by order type and rebuilding
 * them when the editor is reset.
 */
public class OrderEntryViewHolder extends BaseViewHolder2 {
    public final ViewGroup preferencesContainer;
    public final LayoutInflater inflater;
    public final OrderPreferencesController preferencesController;
    public final OrderViewFactory viewFactory;
    public final OrderEditorState editorState;

    public final AccountModelDataHolder accountData;

    public BaseOrderEditor<?> editor;

    public OrderEntryViewHolder(final Context context, final View rootView, final ViewHolderConfig config,
                         OrderViewFactory viewFactory, final OrderEditorState editorState, final AccountModelDataHolder accountData) {
        super(context, config);

        this.editorState = editorState;
        this.accountData = accountData;
        this.viewFactory = viewFactory;
        inflater = LayoutInflater.from(context);

        preferencesContainer = rootView.findViewById(R.id.orderPreferences);
        preferencesController = new OrderPreferencesController(eventBus, editorState);
        updateEditor();
    }

    @Override
    public Object extractData(Object event) {
        // Editor responses are passed back unhandled so they can be dispatched further.
        if (event instanceof OrderEditorResponse) {
            return event;
        }
        if (event instanceof PositionResponseTO) {
            // Position responses need no handling here
        }

        // START hooks this holder to responses and routes presenter events to the preferences
        // controller; STOP undoes both, and the presenter falls back to its default listener.
        if (event == OrderEditorViewController.START_TAG) {
            editorState.dispatcher.addListener(this);
            editorState.presenter.setListener(preferencesController);
        }

        if (event == OrderEditorViewController.STOP_TAG) {
            editorState.dispatcher.removeListener(this);
            editorState.presenter.setListener(null);
        }

        // Assumes updateEditor has already made an editor; with a null presenter, editor stays
        // null and this would throw.
        if (event == OrderEditorViewController.REJECT_TAG) {
            editor.reject();
        }

        // The old editor's bus is cleared and it is released before the reference is dropped, so
        // updateEditor builds a new one for the current order type.
        if (event == OrderEditorViewController.RESET_TAG) {
            eventBus.dispatch(new InvalidateOptionsMenuEvent(this));
            eventBus.dispatch(new InvalidateEvent(this));
            eventBus.dispatch(new HideAllValidationNotificationEvent(this));
            editor.eventBus.clearListeners();
            editor.release();
            editor = null;
            updateEditor();
        }
        return null;
    }

    @Override
    public void bindData(Object data) {
        // The cast throws when data is not an editor response; a null value skips the rebuild.
        if ((OrderEditorResponse) data != null) {
            updateEditor();
        }
    }

    public final void updateEditor() {
        // Does nothing while an editor already exists, so a type change only shows after RESET
        // clears it.
        if (editor == null && this.editorState.presenter != null) {
            OrderEntryField orderType = this.editorState.presenter.orderType;
            if (!(orderType instanceof OrderEntryField)) {
                throw new IllegalStateException("Order type " + orderType.getClass().getName() + " is not supported by this ViewHolder!");
            }
            OrderEntryTypeEnum type = orderType.getType().type;
            preferencesContainer.removeAllViews();
            preferencesContainer.setBackgroundResource(0);
            int layoutId;
            if (OrderEntryTypeEnum.MARKET.equals(type)) {
                layoutId = viewFactory.getMarketLayoutId();
            } else if (OrderEntryTypeEnum.LIMIT.equals(type)) {
                layoutId = viewFactory.getLimitLayoutId();
            } else if (OrderEntryTypeEnum.STOP.equals(type)) {
                layoutId = viewFactory.getStopLayoutId();
            } else if (OrderEntryTypeEnum.TAKE_PROFIT.equals(type)) {
                layoutId = viewFactory.getTakeProfitLayoutId();
            } else if (OrderEntryTypeEnum.STOP_LOSS.equals(type)) {
                layoutId = viewFactory.getStopLossLayoutId();
            } else if (OrderEntryTypeEnum.OCO.equals(type)) {
                layoutId = viewFactory.getOcoLayoutId();
            } else {
                layoutId = viewFactory.getOtherLayoutId();
            }
            // A layout ID of -1 means there is no layout for the type, so an empty View fills the
            // slot.
            View view = (layoutId != -1) ? inflater.inflate(layoutId, null) : new View(context);
            preferencesContainer.addView(view);
            // The container was just cleared, so child 0 is the view added on the line above.
            View child = preferencesContainer.getChildAt(0);
            if (OrderEntryTypeEnum.MARKET.equals(type)) {
                editor = viewFactory.createMarketEditor(context, child, this, editorState, accountData);
            } else if (OrderEntryTypeEnum.LIMIT.equals(type)) {
                editor = viewFactory.createLimitEditor(context, child, this, editorState, accountData);
            } else if (OrderEntryTypeEnum.STOP.equals(type)) {
                editor = viewFactory.createStopEditor(context, child, this, editorState, accountData);
            } else if (OrderEntryTypeEnum.TAKE_PROFIT.equals(type)) {
                editor = viewFactory.createTakeProfitEditor(context, child, this, editorState, accountData);
            } else if (OrderEntryTypeEnum.STOP_LOSS.equals(type)) {
                editor = viewFactory.createStopLossEditor(context, child, this, editorState, accountData);
            } else if (OrderEntryTypeEnum.OCO.equals(type)) {
                editor = viewFactory.createOcoEditor(context, child, this, editorState, accountData);
            } else {
                editor = viewFactory.createOtherEditor(context, child, this, editorState, accountData);
            }
            preferencesController.editor = editor;
        }
    }
}
