/*
 * Checks the two order description formatters on one sell limit order. It reads the first item of
 * the FULL description as a side label and colour. It reads the first and last items of the SHORT
 * one as the quantity and the expiration, and compares the two lengths.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState;
import com.taldalin.dx.R;

import org.junit.Test;

import app.core.OrderListItemContent;
import app.core.TextViewState;

/**
 * The order row's description: FULL leads with the side in the side's colour, SHORT with the
 * quantity; the expiration closes both.
 */
public class OrderDescriptionFormattersTest {

    /**
     * A sell limit order for "1,000" with good-till-cancelled expiration. These are the fields the
     * assertions read: side, quantity and expiration.
     */
    private final OrderListItemContent sell = new OrderListItemContent(1001, IconState.None, "O1", "", "EUR/USD", OrderViewSide.Sell,
            "1,000", OrderViewType.LIMIT, OrderViewExpiration.GTC, "1.1", null, null, 5L);

    @Test
    public void fullLeadsWithTheSideAndShortWithTheQuantity() {
        TextViewState full = OrderDescriptionFormatters.FULL.create(sell);
        // Each description item is a pair of label and colour. For FULL, the first pair holds the
        // sell label resource and the negative-change text colour.
        assertEquals(R.string.sell_capital, ((TextViewState.Label.ResourceLabel) full.getItems().get(0).getFirst()).getResId());
        assertEquals(R.color.tile_change_price_negative_text, (int) full.getItems().get(0).getSecond());

        TextViewState row = OrderDescriptionFormatters.SHORT.create(sell);
        assertEquals("1,000", ((TextViewState.Label.TextLabel) row.getItems().get(0).getFirst()).getText());
        // The expiration text carries its own leading comma and space, so it can be appended after
        // the previous item.
        assertEquals(", GTC", ((TextViewState.Label.TextLabel) row.getItems().get(row.getItems().size() - 1).getFirst()).getText());
        // SHORT has exactly two fewer items than FULL. For example, if FULL yields 6 items, SHORT
        // must yield 4.
        assertEquals(full.getItems().size() - 2, row.getItems().size());
    }
}
