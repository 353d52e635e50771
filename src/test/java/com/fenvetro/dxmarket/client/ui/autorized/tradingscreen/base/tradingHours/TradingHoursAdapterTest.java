/*
 * Feeds two trading-hours entries to the adapter through its differ and binds each position in a
 * holder of its own. The first entry is Monday to Friday with two sessions and the flag false. The
 * second is Saturday alone with no sessions and the flag true. The checks show that a multi-day
 * range is written in short form and a single day in full. Sessions are joined with a comma and a
 * space. The closed row shows the closed string in the negative text colour.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.util.Arrays;
import java.util.Collections;

import app.core.DayRange;
import app.core.TradingHoursBaseViewHolder;
import app.core.TradingHoursEntry;
import app.core.TradingHoursOrientation;

/**
 * Rows of the trading-hours widget: a day range with its sessions, or "Closed" in the negative
 * colour when the market is closed on those days.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingHoursAdapterTest {
    /**
     * Context for the parent layout and for reading the expected string and colour resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void openDaysListTheirSessionsAndClosedDaysSayClosed() {
        TradingHoursAdapter adapter = new TradingHoursAdapter();
        // Apart from the days and the sessions, the boolean third argument is the only thing that
        // differs between the two entries.
        adapter.getDiffer().submitList(Arrays.asList(
                new TradingHoursAdapter.Item(new TradingHoursEntry(new DayRange(DayOfWeek.MONDAY, DayOfWeek.FRIDAY),
                        Arrays.asList("09:00–12:00", "13:00–17:00"), false), TradingHoursOrientation.Vertical),
                new TradingHoursAdapter.Item(new TradingHoursEntry(new DayRange(DayOfWeek.SATURDAY, DayOfWeek.SATURDAY),
                        Collections.emptyList(), true), TradingHoursOrientation.Vertical)));

        TradingHoursBaseViewHolder open = bind(adapter, 0);
        assertEquals("Mo–Fr", open.getFirstView().getText().toString());
        assertEquals("09:00–12:00, 13:00–17:00", open.getSecondView().getText().toString());

        TradingHoursBaseViewHolder closed = bind(adapter, 1);
        assertEquals("Saturday", closed.getFirstView().getText().toString());
        assertEquals(context.getString(R.string.trading_hours_widget_market_closed), closed.getSecondView().getText().toString());
        assertEquals(context.getColor(R.color.tile_negative_text), closed.getSecondView().getCurrentTextColor());
    }

    /**
     * Creates a fresh holder with the view type the adapter reports for the position and binds it
     * there, so nothing carries over from an earlier row.
     */
    private TradingHoursBaseViewHolder bind(TradingHoursAdapter adapter, int position) {
        TradingHoursBaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
