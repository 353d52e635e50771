/*
 * Inflates the order_single_item layout with Robolectric and binds an OrderListItemContent to it
 * through OrderItemViewHolder, using the FULL description and COMMON title formatters. It then
 * reads the resulting TextViews. order varies only the stop loss and take profit texts, so the
 * tests show how the attach line is built from those two texts.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderDescriptionFormatters;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderTitleFormatters;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType;
import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An order row of the portfolio list shows the symbol, the price and the attached SL/TP levels.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderItemViewHolderTest {

    /**
     * Every field but sl and tp is fixed: a buy limit on EURUSD at 1.1000, GTC, quantity 1,000.
     * Either sl or tp may be null to leave that level out.
     */
    private static OrderListItemContent order(String sl, String tp) {
        return new OrderListItemContent(7, IconState.BullSmall, "42", "", "EURUSD", OrderViewSide.Buy,
                "1,000", OrderViewType.LIMIT, OrderViewExpiration.GTC, "1.1000", sl, tp, 0L);
    }

    private static View bind(OrderListItemContent content) {
        Context context = RuntimeEnvironment.getApplication();
        // Inflated with no parent; only the texts are checked, never the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.order_single_item, null, false);
        new OrderItemViewHolder(view, OrderDescriptionFormatters.FULL, OrderTitleFormatters.COMMON).bind(content);
        return view;
    }

    @Test
    public void rowShowsSymbolPriceAndBothLevels() {
        View view = bind(order("1.0900", "1.1200"));

        // With these formatters the title keeps a trailing space after the symbol. The attach line
        // joins the two levels with two spaces.
        assertEquals("EURUSD ", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("1.1000", ((TextView) view.findViewById(R.id.order_price)).getText().toString());
        assertEquals("SL 1.0900  TP 1.1200",
                ((TextView) view.findViewById(R.id.attach_price)).getText().toString());
    }

    @Test
    public void onlyTakeProfitStartsWithTheTwoSpaces() {
        View view = bind(order(null, "1.1200"));

        // With a null stop loss its part is left out, but the two-space separator is still
        // written, so the text begins with the spaces.
        assertEquals("  TP 1.1200", ((TextView) view.findViewById(R.id.attach_price)).getText().toString());
    }
}
