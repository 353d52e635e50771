/*
 * Creates order-entry controllers and supplies shared formatting settings for an order editor.
 * createOrderType maps an order type to a controller and carries state over from the previous
 * controller. Other methods return fixed values, a regex for price input, or the shared listener
 * and DecimalContext.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

public class OrderEntryFactory implements OrderFactory {

    /**
     * A single static listener that createDefaultListener returns to every caller and every
     * factory instance.
     */
    public static final TradingEventListener priceFormatter = new DefaultOrderListener(0);
    /**
     * defaultScale and getContext both read this per-instance context.
     */
    public final DecimalContext orderStandardSettings = new DecimalContext(5);

    @Override
    public OrderModel createOrderModel(String instrument, OrderEditorPresenter holder) {
        return new EditableOrderModel(instrument);
    }

    @Override
    public TradingEventListener createDefaultListener() {
        return priceFormatter;
    }

    @Override
    public String patternFor(int precision) {
        // The "\\" and "." together give an escaped dot. With precision 2 the result is
        // ^[-+]?[0-9]{0,8}(\.[0-9]{0,2})?$, which accepts "-12.34", "5." and even the empty
        // string, and rejects nine integer digits.
        StringBuilder pattern = new StringBuilder("^[-+]?[0-9]{0,8}(\\")
                .append(".")
                .append("[0-9]{0,").append(precision).append("})?$");
        return pattern.toString();
    }

    /**
     * Refreshes the holder's order-type controller; a null controller makes this a no-op.
     */
    public void cancelOrder(OrderEditorPresenter holder) {
        OrderEntryField field = holder.orderType;
        if (field != null) {
            field.refreshAll();
        }
    }

    @Override
    public FieldFormatter createFormatter(OrderEntryField orderEntryField) {
        return new FieldFormatter(orderEntryField, 0);
    }

    @Override
    public OrderEntryField createOrderType(OrderEditorPresenter holder, OrderEntryTypeTO orderEntryType, OrderEntryField prevOrderEntry) {
        OrderEntryField newOrderController;
        // Only MARKET, LIMIT and STOP controllers receive the type object; the other known types
        // are built from the holder alone.
        boolean isBasic = OrderEntryTypeEnum.MARKET.equals(orderEntryType.type)
                || OrderEntryTypeEnum.LIMIT.equals(orderEntryType.type)
                || OrderEntryTypeEnum.STOP.equals(orderEntryType.type);
        if (isBasic) {
            if (OrderEntryTypeEnum.MARKET.equals(orderEntryType.type)) {
                newOrderController = new MarketOrderEntry(holder, orderEntryType);
            } else if (OrderEntryTypeEnum.LIMIT.equals(orderEntryType.type)) {
                newOrderController = new LimitOrderEntry(holder, orderEntryType);
            } else {
                newOrderController = new StopOrderEntry(holder, orderEntryType);
            }
        } else {
            if (OrderEntryTypeEnum.STOP_LOSS.equals(orderEntryType.type)) {
                newOrderController = new StopAttachOrderEntry(holder);
            } else if (OrderEntryTypeEnum.TAKE_PROFIT.equals(orderEntryType.type)) {
                newOrderController = new LimitAttachOrderController(holder);
            } else if (OrderEntryTypeEnum.POSITION.equals(orderEntryType.type)) {
                // POSITION reuses LimitOrderEntry through its one-argument constructor.
                newOrderController = new LimitOrderEntry(holder);
            } else if (OrderEntryTypeEnum.POSITION_CLOSE.equals(orderEntryType.type)) {
                newOrderController = new CloseOrderEntry(holder);
            } else if (OrderEntryTypeEnum.OCO.equals(orderEntryType.type)) {
                newOrderController = new OcoOrderController(holder, orderEntryType, 2);
            } else {
                // A type matching none of the listed enum values aborts with
                // IllegalStateException.
                throw new IllegalStateException("Unknown order type");
            }
        }
        // A null prevOrderEntry fails this instanceof check, so it is passed on to copyFrom.
        if (prevOrderEntry instanceof DefaultOrderTypeHandler) {
            return newOrderController;
        } else {
            newOrderController.copyFrom(prevOrderEntry);
            return newOrderController;
        }
    }


    @Override
    public boolean isPriceOverrideAllowed() {
        return true;
    }

    @Override
    public DecimalContext getContext() {
        return orderStandardSettings;
    }

    @Override
    public int defaultScale() {
        return orderStandardSettings.defaultScale;
    }

    @Override
    public int getDecimals() {
        // Fixed at 0 and not taken from orderStandardSettings.
        return 0;
    }

    @Override
    public boolean isPercentMode() {
        return false;
    }

    @Override
    public boolean isLegacyFormat() {
        return false;
    }

}
