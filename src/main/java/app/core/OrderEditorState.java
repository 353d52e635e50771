package app.core;

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

public class OrderEditorState extends DataHolderBase {

    /**
     * Defaults to creating a DEFAULT-type order until these values are changed.
     */
    public OrderEditorActionEnum action = OrderEditorActionEnum.CREATE;
    public OrderEntryTypeTO entryType = OrderEntryTypeTO.DEFAULT;
    public final OrderFactory resources;
    public OrderPresenterFactory quoteHolder;
    public OrderEditorPresenter presenter;
    public boolean loading;
    /** The side a new order opens on, from the params' options, until its first priced entry takes it. */
    public Boolean buySide;

    public OrderEditorState(App app) {
        super(app);
        // The order factory is made once, at construction.
        resources = new OrderEntryFactory();
    }

    /**
     * Opens the editor on params: its model, its action and, when given, its order type.
     */
    public void applyParams(OrderEditorParams params) {
        presenter = params.getModel();
        action = params.getAction();
        buySide = params.getAccountData() == null ? null : params.getAccountData().getAll();
        if (params.getOrderTypeTO() != null) {
            entryType = params.getOrderTypeTO();
        }
    }

    public void setEntryType(OrderEntryTypeTO entryType) {
        this.entryType = entryType;
    }

    /**
     * Marks an order as being sent (or no longer) and tells the listeners.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyChanged("loading");
    }

}
