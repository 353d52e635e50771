/*
 * Keeps its own copies of accounts, orders and positions and derives from them a flat list of
 * chart items for one symbol, limited by the filter and the view mode. update replaces all three
 * source lists and rebuilds, while setViewMode rebuilds only when the mode actually changes.
 * getCount and getItem read the derived list, so callers see new data only after one of these
 * rebuilds. Each item carries a type, the owning account's currency, the price, the size, a side
 * taken from the size's sign, a time, a key and the source object.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.ArrayList;
import java.util.List;

public class PortfolioChartModel extends com.fenvetro.dxmarket.client.model.chart.data.ChartDataProvider.ChartModelBase implements PortfolioData {
    /**
     * Matched against instrument.symbol of each order and position.
     */
    public final String accountId;
    public final List<AccountTO> accounts = new ArrayList();
    public final OrderPositionFilter filter;
    public final List<OrderTO> orders = new ArrayList();
    public final List<PositionTO> positions = new ArrayList();
    public final List<CacheEntryKey> items = new ArrayList();
    /**
     * Because the initial value is NONE, calling setViewMode(NONE) on a fresh model does not
     * rebuild.
     */
    public ChartParams.PortfolioViewMode viewMode = ChartParams.PortfolioViewMode.NONE;

    public PortfolioChartModel(String accountId, OrderPositionFilter filter) {
        this.accountId = accountId;
        this.filter = filter;
    }

    @Override
    public void setViewMode( ChartParams.PortfolioViewMode viewMode)
    {
        if( this.viewMode != viewMode)
        {
            this.viewMode = viewMode;
            this.rebuildItems();
        }
    }

    public final void rebuildItems() {
        this.items.clear();
        // Dispatches on the enum's declaration position: 0 yields order items only, 1 position
        // items only, 3 orders followed by positions, and any other position leaves the list
        // empty.
        switch (this.viewMode.ordinal()) {
            case 0:
                this.items.addAll(this.buildOrderItems(this.orders, this.accounts));
                return;
            case 1:
                this.items.addAll(this.buildPositionItems(this.positions, this.accounts));
                return;
            case 3:
                this.items.addAll(this.buildOrderItems(this.orders, this.accounts));
                this.items.addAll(this.buildPositionItems(this.positions, this.accounts));
                return;
            default:
                return;
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public CacheEntryKey getItem( int n ) {
        return this.items.get(n);
    }

    @Override
    public void update( List<AccountTO> list,  List<PositionTO> list2,  List<OrderTO> list3) {
        // The argument lists are copied into the model's own lists, so changes the caller makes to
        // them later are not seen until the next update.
        this.accounts.clear();
        this.accounts.addAll(list);
        this.positions.clear();
        this.positions.addAll(list2);
        this.orders.clear();
        this.orders.addAll(list3);
        this.rebuildItems();
    }

    public final List<CacheEntryKey> buildOrderItems( List<OrderTO> list,  List<AccountTO> list2) {
        ArrayList<CacheEntryKey> arrayList = new ArrayList<CacheEntryKey>();
        for (OrderTO orderTO : list) {
            // Only orders on the model's symbol that also pass the filter become items.
            if (orderTO.instrument.symbol.equals(this.accountId) && this.filter.matchesOrder(orderTO)) {
                long l = orderTO.size;
                int id = orderTO.accountKey.accountId;
                // The key joins the account id and the order id with "&"; for example, account 7
                // with order 42 gives "7&42".
                String key = id + "&" + orderTO.orderId;
                // Type 1 marks an order, and the side is 1 for a positive size and 2 for a zero or
                // negative size; an account id with no match takes its currency from
                // AccountTO.DEFAULT.
                arrayList.add(new CacheEntryKey(1, findAccount(list2, id).currency.currencyCode, Decimal.toDouble(orderTO.price), l, l > 0L ? 1 : 2, orderTO.createdTime, key, orderTO));
            }
        }
        return arrayList;
    }

    public final List<CacheEntryKey> buildPositionItems( List<PositionTO> list,  List<AccountTO> list2) {
        ArrayList<CacheEntryKey> arrayList = new ArrayList<CacheEntryKey>();
        for (PositionTO positionTO : list) {
            if (positionTO.instrument.symbol.equals(this.accountId) && this.filter.matchesPosition(positionTO)) {
                long l = positionTO.size;
                int id = positionTO.accountKey.accountId;
                // A position key puts the symbol between the account id and the position code, for
                // example "7&EURUSD&3".
                String key = id + "&" + positionTO.instrument.symbol + "&" + positionTO.code;
                // Type 2 marks a position; side and currency follow the same rules as for orders,
                // and changeTime is used as the time.
                arrayList.add(new CacheEntryKey(2, findAccount(list2, id).currency.currencyCode, Decimal.toDouble(positionTO.price), l, l > 0L ? 1 : 2, positionTO.changeTime, key, positionTO));
            }
        }
        return arrayList;
    }

    /**
     * Linear search by account id that returns the first match, or AccountTO.DEFAULT when nothing
     * matches.
     */
    public final AccountTO findAccount( List<AccountTO> list, int n) {
        for (AccountTO accountTO : list) {
            if (accountTO.key.accountId != n) continue;
            return accountTO;
        }
        return AccountTO.DEFAULT;
    }

}
