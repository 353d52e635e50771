/*
 * Binds one price input to the order model in both directions: a text watcher pushes every edit
 * into the model, and refreshAll writes the model's price text and editability back into the
 * field. Instrument and quote updates both just refresh. focusFirstErrorField reports whether it
 * moved focus to the price input.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;

/**
 * The price field of a limit or stop order: typed text goes to the model's price, and the model's
 * price is shown back when the instrument or quote changes.
 */
public class PriceOrderEditor extends BaseOrderEditor<BasePricedOrder> {
    public final FrameEditTextWithInfo priceView;

    public final TextWatcher priceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each change to the field's text and stores the raw string; the model, not
            // this editor, decides whether it is valid.
            getModel().setPriceText(s.toString());
        }
    };

    public PriceOrderEditor(Context context, View view, ViewHolderConfig viewHolderConfig, OrderEditorState orderEditorState) {
        super(context, view, viewHolderConfig, orderEditorState);
        priceView = view.findViewById(R.id.editor11_order_price);
        // Registered before any refresh, so edits from the first keystroke reach the model.
        priceView.getValue().addTextChangedListener(priceWatcher);
    }

    @Override
    public void onInstrumentUpdated(OrderEntryField orderEntryField) {
        refreshAll();
    }

    @Override
    public void onQuoteUpdated(BasePricedOrder basePricedOrder) {
        refreshAll();
    }

    @Override
    public void refreshAll() {
        BasePricedOrder model = getModel();
        // Passes priceWatcher along with the field and the model's text and editable flag to
        // setEditTextValue.
        setEditTextValue(priceView.getValue(), model.priceItem.text, model.priceItem.editable, priceWatcher);
    }

    @Override
    public boolean focusFirstErrorField() {
        // Returns true only when the price is invalid, after focusing it; otherwise focus is left
        // alone.
        if (!getModel().priceItem.valid) {
            focusView(priceView.getValue());
            return true;
        }
        return false;
    }
}
