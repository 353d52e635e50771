/*
 * Base view holder for one section of an order editor. It reads the order being edited from the
 * shared OrderEditorState, keeps EditText contents in step with model values, and posts show or
 * hide validation events for its fields on the event bus. Every trading callback is empty here, so
 * subclasses override only the events they need. onSummaryLoaded replays the current model through
 * onInstrumentUpdated and then onInstrumentLoaded. setEditTextValue detaches the field's
 * TextWatcher while writing, so programmatic updates are not fed back as user input.
 */
package app.core;

import kotlin.Unit;
import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.fenvetro.dxmarket.client.ui.message.events.HideValidationNotificationEvent;
import com.fenvetro.dxmarket.client.ui.message.events.ShowValidationNotificationEvent;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseOrderEditor<OT extends OrderEntryField> extends BaseViewHolder2 implements TradingEventListener {
    /**
     * Built from the inherited eventBus, which the superclass constructor has set by the time
     * field initializers run. showValidation posts through its payload.
     */
    public final Dispatcher dispatcher = new Dispatcher(this.eventBus);
    /**
     * Shared editor state; getModel reads the order from its presenter.
     */
    public final OrderEditorState host;

    public BaseOrderEditor(Context context, View view, ViewHolderConfig viewHolderConfig, OrderEditorState orderEditorState) {
        super(context, viewHolderConfig);
        this.host = orderEditorState;
    }

    /**
     * Replaces the text and returns true, unless z is set and nothing would change. With z, both
     * the current and the new text go through Decimal.parse and the parsed values are compared,
     * and the literal "N/A" never replaces anything. Without z the text is always replaced.
     */
    public static boolean setTextIfChanged(EditText editText, CharSequence charSequence, boolean z) {
        String obj = editText.getText().toString();
        if (z) {
            // Both values start at the same default. If neither the field nor the new text parses,
            // they compare equal and the text is left as it is.
            long newValue = 32;
            long currentValue = 32;
            try {
                currentValue = Decimal.parse(obj);
            } catch (NumberFormatException unused) {
            }
            String charSequenceText = charSequence.toString();
            try {
                newValue = Decimal.parse(charSequenceText);
            } catch (NumberFormatException unused) {
            }
            if (currentValue == newValue || charSequence.equals("N/A")) {
                return false;
            }
        }
        // The caret position is kept but clamped to the new length. For example, a caret at 5 with
        // new text of length 3 ends at 3.
        int selectionStart = editText.getSelectionStart();
        editText.setText(charSequence);
        editText.setSelection(Math.min(selectionStart, charSequence.length()));
        return true;
    }

    @Override
    public void bindData(Object obj) {
        // Only casts the bound item; anything that is not an OrderEntryField throws
        // ClassCastException here.
        OrderEntryField orderEntryField = (OrderEntryField) obj;
    }

    public void requireDispatcher() {
        Objects.requireNonNull(this.dispatcher);
    }

    @Override
    public void onAlertCleared(ProtectedOrderEntry protectedOrderEntry) {
    }

    @Override
    public void onAlertTriggered(ProtectedOrderEntry protectedOrderEntry) {
    }

    @Override
    public void onBalanceUpdated(StopAttachOrderEntry stopAttachOrderEntry) {
    }

    @Override
    public void onError(ErrorTO errorTO) {
    }

    @Override
    public void onHistoryLoaded(OcoOrderController ocoOrderController, int i) {
    }

    @Override
    public void onInstrumentLoaded(OrderEntryField orderEntryField) {
    }

    @Override
    public void onInstrumentRemoved(OrderEntryField orderEntryField) {
    }

    @Override
    public void onInstrumentUpdated(OrderEntryField orderEntryField) {
    }

    @Override
    public void onOrderAccepted(BaseAttachOrder baseAttachOrder) {
    }

    @Override
    public void onOrderCancelRequested(OrderCancelRequest cancelRequest) {
    }

    @Override
    public void onOrderCanceled(OrderCancelRequest cancelRequest) {
    }

    @Override
    public void onOrderChanged(BaseAttachOrder baseAttachOrder) {
    }

    @Override
    public void onOrderExpired(BaseAttachOrder baseAttachOrder) {
    }

    @Override
    public void onOrderFilled(BaseAttachOrder baseAttachOrder) {
    }

    @Override
    public void onOrderModified(BaseAttachOrder baseAttachOrder) {
    }

    @Override
    public void onOrderPending(BaseAttachOrder baseAttachOrder) {
    }

    @Override
    public void onOrderRejected(BaseAttachOrder baseAttachOrder) {
    }

    @Override
    public void onPositionClosed(PositionData positionData) {
    }

    @Override
    public void onPositionUpdated(PositionData positionData) {
    }

    @Override
    public void onQuoteAdded(BasePricedOrder basePricedOrder) {
    }

    @Override
    public void onQuoteRemoved(BasePricedOrder basePricedOrder) {
    }

    @Override
    public void onQuoteSubscribed(BasePricedOrder basePricedOrder) {
    }

    @Override
    public void onQuoteUpdated(BasePricedOrder basePricedOrder) {
    }

    @Override
    public void onTradeUpdated(TradeHistoryData tradeData) {
    }

    public OT getModel() {
        // After erasure this cast is checked only against OrderEntryField. A different subtype
        // than OT surfaces as ClassCastException at the caller instead.
        return (OT) this.host.presenter.orderType;
    }

    /**
     * The order being edited, as this holder's type.
     */
    public OT getCurrentOrder() {
        return getModel();
    }

    /**
     * The session's client, whose feeds hold the last orders and positions.
     */
    public PipestoneClient clientModel() {
        // Works only when the application context is an App; otherwise the cast throws.
        return ((App) getContext().getApplicationContext()).getSessionRoot().getClient();
    }

    public void focusView(View view) {
        // Clearing first makes requestFocus give focus anew even when the view already holds it.
        if (view.hasFocus()) {
            view.clearFocus();
        }
        view.requestFocus();
    }

    /**
     * Posts ShowValidationNotificationEvent with the field's name and the message when str is
     * non-empty. A null or empty str posts HideValidationNotificationEvent instead. The field must
     * be non-null, and its name is cast to String.
     */
    public void showValidation(EditorField scriptContext, String str) {
        Unit unit = null;
        Dispatcher dispatcher = this.dispatcher;
        Objects.requireNonNull(dispatcher);
        Intrinsics.checkNotNullParameter(scriptContext, "field");
        if (str != null) {
            boolean notEmpty = true;
            if (str.length() <= 0) {
                notEmpty = false;
            }
            if (!notEmpty) {
                str = null;
            }
            if (str != null) {
                ((EventBus) dispatcher.payload).dispatch(new ShowValidationNotificationEvent((String) scriptContext.name, new ErrorMessage(str)));
                // unit marks that a show event was sent; if it stays null, the notice is hidden.
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null) {
            ((EventBus) dispatcher.payload).dispatch(new HideValidationNotificationEvent((String) scriptContext.name));
        }
    }

    /**
     * Shows the first of a field's errors, or hides its notice when it has none.
     */
    public void showValidationErrors(EditorField field, List<String> errors) {
        showValidation(field, errors.isEmpty() ? null : errors.get(0));
    }

    public boolean isReadOnly() {
        return false;
    }

    /**
     * Shows the model's values again; holders with fields override it.
     */
    public void refreshAll() {
    }

    /**
     * Whether the holder has input the model has not taken yet.
     */
    public boolean hasPending() {
        return false;
    }

    /**
     * Moves focus to the first field with an error, after a submit was refused; false when no
     * field has one. Holders with fields override it.
     */
    public boolean focusFirstErrorField() {
        return false;
    }

    /**
     * Writes a model value into editText without waking textWatcher, and z sets whether the field
     * is enabled. A null field is skipped.
     */
    public void setEditTextValue(EditText editText, CharSequence charSequence, boolean z, TextWatcher textWatcher) {
        if (editText == null) {
            return;
        }
        editText.removeTextChangedListener(textWatcher);
        // An empty field shows the value as a hint and keeps its text empty. A field with text
        // goes through setTextIfChanged in comparing mode, so an equal parsed value leaves both
        // the text and the caret alone.
        if (editText.getText().length() != 0) {
            setTextIfChanged(editText, charSequence, true);
        } else {
            editText.setHint(charSequence);
        }
        editText.setEnabled(z);
        // Re-attached after the write, so later user edits reach the watcher again.
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public Object extractData(Object obj) {
        return null;
    }

    @Override
    public void onSummaryLoaded(OrderEditorPresenter orderEditorPresenter) {
        // Replays the model as an update first and a load second. Both calls are empty here, so
        // the order matters only to overriding subclasses.
        OT model = getModel();
        onInstrumentUpdated(model);
        onInstrumentLoaded(model);
    }

    @Override
    public void onSummaryUpdated(OrderEditorPresenter orderEditorPresenter) {
    }
}
