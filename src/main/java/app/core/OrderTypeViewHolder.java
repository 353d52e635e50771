package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.mobile.dx.library.frameedittext.SelectorView;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The order type of a new order: shows the editor's current type and, on a tap, lists the types
 * the instrument offers; the picked one goes to the controller as a {@link ChangeOrderTypeEvent}.
 */
public class OrderTypeViewHolder extends BaseViewHolder2 {
    public final OrderEditorState editorState;
    public final SelectorView typeSelector;
    public final List<OrderEntryTypeTO> availableTypes = new ArrayList<>();

    public OrderTypeViewHolder(Context context, View root, ViewHolderConfig config, OrderEditorState editorState) {
        super(context, config);
        this.editorState = editorState;
        ViewGroup panel = root.findViewById(R.id.order_type_panel);
        typeSelector = new SelectorView(context);
        panel.addView(typeSelector);
        typeSelector.setOnClickListener(v -> showTypes());
    }

    @Override
    public Object extractData(Object data) {
        if (data instanceof OrderEditorResponse) {
            OrderValidationDetailsTO details = ((OrderEditorResponse) data).validationDetails;
            // Responses without validation details (issue results, errors) leave the types as
            // they are.
            if (!details.equals(OrderValidationDetailsTO.DEFAULT)) {
                return details;
            }
        }
        return null;
    }

    @Override
    public void bindData(Object data) {
        OrderValidationDetailsTO details = (OrderValidationDetailsTO) data;
        if (details == null) {
            return;
        }
        availableTypes.clear();
        for (OrderEntryTypeTO type : details.availableOrderTypes) {
            availableTypes.add(type);
        }
        if (editorState.presenter != null && editorState.presenter.orderType != null) {
            typeSelector.getValue().setText(TradingFormatUtils.INSTANCE.getOrderEntryTypeName(context, editorState.presenter.orderType.getType().type));
        }
        typeSelector.setEnabled(availableTypes.size() > 1);
    }

    public void showTypes() {
        if (availableTypes.isEmpty()) {
            return;
        }
        CharSequence[] names = new CharSequence[availableTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = TradingFormatUtils.INSTANCE.getOrderEntryTypeName(context, availableTypes.get(i).type);
        }
        new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> eventBus.dispatch(new ChangeOrderTypeEvent(this, availableTypes.get(which))))
                .show();
    }
}
