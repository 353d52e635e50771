/*
 * Builds OrderEntryTypeTO entries that carry only a type, and filters them through
 * ListUtils.filter with a SelectorPredicate(6).
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * Order entry: of the order types the server offers, the editor keeps the six it can
 * show (market, limit, stop, take profit, stop loss, OCO); trailing stop and the position types
 * are left out.
 */
public class SelectorPredicateTest {

    /**
     * Only the type is set, so the filter can decide on nothing else.
     */
    private static OrderEntryTypeTO entry(OrderEntryTypeEnum type) {
        OrderEntryTypeTO to = new OrderEntryTypeTO();
        to.setType(type);
        return to;
    }

    @Test
    public void keepsTheTypesTheEditorOffers() {
        OrderEntryTypeTO market = entry(OrderEntryTypeEnum.MARKET);
        OrderEntryTypeTO oco = entry(OrderEntryTypeEnum.OCO);
        List<OrderEntryTypeTO> offered = Arrays.asList(market, entry(OrderEntryTypeEnum.TRAIL_STOP), oco,
                entry(OrderEntryTypeEnum.POSITION_CLOSE));

        // Of MARKET, TRAIL_STOP, OCO and POSITION_CLOSE, the same MARKET and OCO instances come
        // back, in the order they were offered.
        assertEquals(Arrays.asList(market, oco), ListUtils.filter(offered, null, new SelectorPredicate(6)));
    }
}
