/*
 * Inserts one inflated details row at the top of the modify content. For each OrderResponseTO, it
 * looks up the edited order through the editor's presenter and writes the order's id, type name
 * and formatted price into that row. Data is ignored while there is no presenter.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * The order being modified, over the editor's fields: its id, the editor's order type and the
 * order's price, looked up in the orders feed.
 */
public class EditOrderDetailsViewHolder extends BaseViewHolder2 {
    public final OrderEditorState editorState;
    public final TextView detailsView;

    public EditOrderDetailsViewHolder(Context context, View root, ViewHolderConfig config, OrderEditorState editorState) {
        super(context, config);
        this.editorState = editorState;
        ViewGroup content = root.findViewById(R.id.order_editor_modify_content);
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it. The next line can then place it at index 0, above the existing
        // children.
        detailsView = (TextView) LayoutInflater.from(context).inflate(R.layout.editor11_details_row, content, false);
        content.addView(detailsView, 0);
    }

    @Override
    public Object extractData(Object data) {
        if (data instanceof OrderResponseTO && editorState.presenter != null) {
            return OrderEditorModelHelper.findOrder((OrderResponseTO) data, editorState.presenter);
        }
        return null;
    }

    @Override
    public void bindData(Object data) {
        OrderTO order = (OrderTO) data;
        // When no order matches, the row keeps its previous text.
        if (order == null) {
            return;
        }
        String type = TradingFormatUtils.INSTANCE.getOrderEntryTypeName(context, editorState.presenter.orderType.getType().type);
        detailsView.setText(context.getString(R.string.editor11_order_details, order.orderId, type, Decimal.format(order.price)));
    }
}
