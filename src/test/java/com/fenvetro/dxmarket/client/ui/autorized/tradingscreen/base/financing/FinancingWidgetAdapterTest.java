/*
 * Binds one financing item through the adapter's differ, then through its create and bind path,
 * and reads the row's views. The item has a negative short value and a positive long value. The
 * list goes in through the differ, so position 0 and the view type both come from that submitted
 * list.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.util.Collections;

import app.core.AggregatedFinancingItem;
import app.core.DayRange;
import app.core.FinancingRowHolder;
import app.core.PriceFormatter;
import app.core.TradingHoursOrientation;

/**
 * A row of the financing (swap) widget: the day range, the short value with its minus sign in a
 * view of its own, and the long value, both as percentages for interest-rate financing.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancingWidgetAdapterTest {
    /**
     * Application context from the Robolectric runtime; it builds the FrameLayout that serves as
     * the parent of the created holder.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void negativeShortRateShowsItsSignApartAndRatesArePercentages() {
        FinancingWidgetAdapter adapter = new FinancingWidgetAdapter();
        // A single item: Monday to Tuesday, short −1.5, long 0.25, interest-rate mode, vertical
        // orientation.
        adapter.getDiffer().submitList(Collections.singletonList(new FinancingWidgetAdapter.Item(
                new AggregatedFinancingItem(new DayRange(DayOfWeek.MONDAY, DayOfWeek.TUESDAY),
                        PriceFormatter.fromDouble(-1.5), PriceFormatter.fromDouble(0.25), FinancingMode.INTEREST_RATES),
                TradingHoursOrientation.Vertical)));

        // The view type is asked of the adapter for position 0, so the holder is the kind the
        // adapter itself makes for this item.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        FinancingRowHolder row = (FinancingRowHolder) holder;

        assertEquals("Mon, Tue", row.getLabelView().getText().toString());
        String shortRate = row.getValueView().getText().toString();
        // The short text starts with "1.5" and not "-1.5": the minus is expected in the separate
        // sign view checked next. Both rates end in "%" for interest-rate mode.
        assertTrue(shortRate, shortRate.startsWith("1.5") && shortRate.endsWith("%"));
        assertEquals(View.VISIBLE, row.getSignView().getVisibility());
        String longRate = row.getDetailView().getText().toString();
        assertTrue(longRate, longRate.startsWith("0.25") && longRate.endsWith("%"));
        // Passes for any state other than VISIBLE, so both INVISIBLE and GONE satisfy it.
        assertFalse(row.getHintView().getVisibility() == View.VISIBLE);
    }
}
