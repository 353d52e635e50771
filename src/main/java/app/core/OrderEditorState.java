package app.core;

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

public class OrderEditorState extends BaseState {

    /**
     * Defaults to creating a DEFAULT-type order until these values are changed.
     */
    public OrderEditorActionEnum action = OrderEditorActionEnum.CREATE;
    public OrderEntryTypeTO entryType = OrderEntryTypeTO.DEFAULT;
    public final OrderFactory resources;
    public OrderPresenterFactory quoteHolder;
    public OrderEditorPresenter dataProvider;

    public OrderEditorState(App app) {
        super(app);
        // The order factory is resolved once from app services, at construction.
        resources = app.appScope.services.getOrderFactory();
    }

    public void setEntryType(OrderEntryTypeTO entryType) {
        this.entryType = entryType;
    }

}
