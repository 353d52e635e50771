/*
 * Runs when an expiration is picked in the selector. It saves the order's previous expiration and
 * expiry on the editor, tells the presenter the new choice, and updates the editor's selection and
 * the selector's text. For GTD it then opens the date and time picker, whose cancel listener
 * receives the editor and the order.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies the expiration picked in the selector to the editor's order. The order's expiration and
 * expiry as they were are kept on the editor first, so a cancelled GTD picker can put them back;
 * GTD then asks for the date and time.
 */
public final class ExpirationCallbacks implements Function1<OrderExpirationEnum, Unit> {
    public final OrderExpirationEditor editor;

    public ExpirationCallbacks(OrderExpirationEditor editor) {
        this.editor = editor;
    }

    @Override
    public Unit invoke(OrderExpirationEnum expiration) {
        // The previous values must be saved before changeExpiration, which is given the new
        // choice.
        EditableOrderModel order = editor.getOrderData();
        editor.expirationChoice = order.parameters.expiration;
        editor.customExpiryTime = order.parameters.expireAt;
        editor.editorState.presenter.changeExpiration(expiration);
        editor.selectedExpiration = expiration;
        // The selector shows the same text that formatExpiration gives the selector's list items.
        editor.expirationSelector.getValue().setText(editor.formatExpiration(expiration));
        if (OrderExpirationEnum.GTD.equals(expiration)) {
            // The cast requires the editor's context to be a FragmentActivity; any other context
            // throws ClassCastException.
            new PickerDialog(((FragmentActivity) editor.context).getSupportFragmentManager(), editor,
                    new DialogCancelListener(editor, order)).show();
        }
        // Called from Java, so it must return Kotlin's Unit object to satisfy Function1.
        return Unit.INSTANCE;
    }
}
