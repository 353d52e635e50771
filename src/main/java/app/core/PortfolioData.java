/*
 * Chart data source that is fed lists of accounts, positions and orders through update and is then
 * read back as indexed items with a count.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import java.util.List;

public interface PortfolioData extends com.fenvetro.dxmarket.client.model.chart.data.ChartDataSource {

    void update(
        List<AccountTO> accounts,
        List<PositionTO> positions,
        List<OrderTO> orders
    );

    CacheEntryKey getItem(int index);

    int getCount();
}
