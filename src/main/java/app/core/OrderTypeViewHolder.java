/*
 * Receives editor updates through the base holder. extractData keeps only responses whose
 * validation details differ from the default, and bindData copies their available types and
 * updates the selector's text and enabled state. A tap finds the nearest fragment that implements
 * OrderEditorCallbacks and hands it binder. The binder builds the list rows on demand and turns a
 * pick into an event on the bus.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.mobile.dx.library.frameedittext.SelectorView;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The order type of a new order: shows the editor's current type and, on a tap, lists the types
 * the instrument offers in the editor screen's type selector; the picked one goes to the controller
 * as a {@link ChangeOrderTypeEvent}.
 */
public class OrderTypeViewHolder extends BaseViewHolder2 {
    public final OrderEditorState editorState;
    public final SelectorView typeSelector;
    /**
     * Refilled on each bind. The binder's row IDs index into this list, so it has to stay
     * unchanged between showing the rows and a pick.
     */
    public final List<OrderEntryTypeTO> availableTypes = new ArrayList<>();
    public final OrderTypeSelectorExchange binder = new OrderTypeSelectorExchange() {
        @Override
        public Observable<List<TextItemViewHolder.TextItem>> observeItems() {
            List<TextItemViewHolder.TextItem> items = new ArrayList<>();
            for (int i = 0; i < availableTypes.size(); i++) {
                // Each row's ID is its index i, and a row is marked when its type equals the
                // presenter's current type. Example: MARKET and LIMIT with LIMIT current give IDs
                // 0 and 1, and the second row is marked.
                items.add(new TextOptions.TextItem(TradingFormatUtils.INSTANCE.getOrderEntryTypeName(context, availableTypes.get(i).type),
                        availableTypes.get(i).type.equals(editorState.presenter.orderType.getType().type), i));
            }
            return Observable.just(items);
        }

        @Override
        public void select(TextItemViewHolder.TextItem item) {
            // The picked row's ID indexes back into availableTypes to get the full entry type that
            // the event carries.
            eventBus.dispatch(new ChangeOrderTypeEvent(OrderTypeViewHolder.this, availableTypes.get(((TextOptions.TextItem) item).getId())));
        }
    };

    public OrderTypeViewHolder(Context context, View root, ViewHolderConfig config, OrderEditorState editorState) {
        super(context, config);
        this.editorState = editorState;
        ViewGroup panel = root.findViewById(R.id.order_type_panel);
        typeSelector = new SelectorView(context);
        panel.addView(typeSelector);
        typeSelector.setOnClickListener(this::showTypes);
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
        // The selector text follows the presenter's current type only when a presenter and its
        // type exist; otherwise the previous text stays.
        if (editorState.presenter != null && editorState.presenter.orderType != null) {
            typeSelector.getValue().setText(TradingFormatUtils.INSTANCE.getOrderEntryTypeName(context, editorState.presenter.orderType.getType().type));
        }
        // With zero or one type there is nothing to switch to, so the selector is disabled; two or
        // more types enable it.
        typeSelector.setEnabled(availableTypes.size() > 1);
    }

    public void showTypes(View view) {
        if (availableTypes.isEmpty()) {
            return;
        }
        // Walks up from the view's fragment to the first ancestor that implements
        // OrderEditorCallbacks; if there is none, the tap does nothing.
        Fragment fragment = FragmentManager.findFragment(view);
        while (fragment != null && !(fragment instanceof OrderEditorCallbacks)) {
            fragment = fragment.getParentFragment();
        }
        if (fragment != null) {
            ((OrderEditorCallbacks) fragment).showOrderTypeSelector(binder);
        }
    }
}
