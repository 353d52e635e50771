/*
 * A singleton request type that pairs TradeHistoryRequest with TradeHistoryResponse; getId returns
 * the fixed id 42.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryRequest;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryResponse;

public class TradeHistoryType implements RequestType<TradeHistoryRequest, TradeHistoryResponse> {
    public static final TradeHistoryType INSTANCE = new TradeHistoryType();

    @Override
    public int getId() {
        return 42;
    }
}
