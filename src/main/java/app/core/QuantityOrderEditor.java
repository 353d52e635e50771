/*
 * Binds the order's quantity field to its OrderEntryField model in both directions. Each edit of
 * the text goes through the watcher to the model's applyQuantity. refreshAll writes the model's
 * quantity text and editable flag back into the field, and it runs whenever the instrument
 * updates. When the model marks the quantity invalid, focusFirstErrorField focuses the field and
 * returns true.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;

/**
 * The order's quantity field: typed text goes to the model, which accepts it only in the
 * instrument's lot format; the model's quantity is shown back whenever the instrument changes.
 */
public class QuantityOrderEditor extends BaseOrderEditor<OrderEntryField> {
    public final FrameEditTextWithInfo quantityView;

    /**
     * Kept in a field so that refreshAll can hand this same listener to setEditTextValue along
     * with the text it writes.
     */
    public final TextWatcher quantityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            OrderEntryField model = getModel();
            // With no model bound, the typed text reaches nothing and stays only in the field.
            if (model != null) {
                model.applyQuantity(s.toString());
            }
        }
    };

    public QuantityOrderEditor(Context context, View view, ViewHolderConfig viewHolderConfig, OrderEditorState orderEditorState) {
        super(context, view, viewHolderConfig, orderEditorState);
        quantityView = view.findViewById(R.id.editor11_order_quantity);
        // The listener is registered once, here, so every later edit reaches the model.
        quantityView.getValue().addTextChangedListener(quantityWatcher);
    }

    @Override
    public void onInstrumentUpdated(OrderEntryField orderEntryField) {
        refreshAll();
    }

    @Override
    public void refreshAll() {
        OrderEntryField model = getModel();
        // Without a model the field is left exactly as it is.
        if (model == null) {
            return;
        }
        setEditTextValue(quantityView.getValue(), model.getQuantityText(), model.quantityField.editable, quantityWatcher);
    }

    @Override
    public boolean focusFirstErrorField() {
        OrderEntryField model = getModel();
        if (model != null && !model.quantityField.valid) {
            EditText value = quantityView.getValue();
            focusView(value);
            return true;
        }
        return false;
    }
}
