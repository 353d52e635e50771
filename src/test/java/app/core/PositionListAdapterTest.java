/*
 * Lays out a RecyclerView holding PositionListAdapter inside an expandable item manager with two
 * instrument groups. It checks the rows, dividers and icons before and after expanding, and it
 * records the tap callbacks as text so their order can be compared. After every change, layout
 * runs the pending main-looper work and then measures and lays out the list, so the child views
 * match the adapter. The group row of an instrument with a single position opens that position
 * instead of the group.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.taldalin.dx.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The net position list (net view): one row per instrument; its expand button shows its
 * positions below it (the last without a divider), a tap on a position opens it and its close button
 * asks to close it; a tap on a group opens the group, or its only position.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionListAdapterTest {

    @Test
    public void groupExpandsOnItsButtonAndRowsReportTaps() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        // null means the manager starts with no saved expansion state.
        RecyclerViewExpandableItemManager manager = new RecyclerViewExpandableItemManager(null);
        // The three callbacks record group taps, position opens and close requests in order.
        PositionListAdapter adapter = new PositionListAdapter(manager, group -> {
            calls.add("group " + group.getInstrumentSymbol());
            return Unit.INSTANCE;
        }, position -> {
            calls.add("open " + position.getPositionCode());
            return Unit.INSTANCE;
        }, position -> {
            calls.add("close " + position.getPositionCode());
            return Unit.INSTANCE;
        });
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // Without an item animator, expanding and collapsing change the children on the next
        // layout.
        list.setItemAnimator(null);
        manager.attachRecyclerView(list);
        // The list must use the adapter wrapped by the manager; setting the plain adapter would
        // not show the group children.
        list.setAdapter(manager.createWrappedAdapter(adapter));
        adapter.setItems(Arrays.asList(
                group("EUR/USD", position("EUR/USD", "P-1"), position("EUR/USD", "P-2")),
                group("GBP/USD", position("GBP/USD", "P-3"))));
        layout(list);
        // Collapsed, there is one row per group.
        assertEquals(2, list.getChildCount());
        // A collapsed group row hides its divider and shows the side icon.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.divider).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.position_side_icon).getVisibility());

        // The expand button of EUR/USD reveals its two positions.
        list.getChildAt(0).findViewById(R.id.expand_collapse_btn).performClick();
        layout(list);
        // Expanded rows: EUR/USD head, P-1, P-2, GBP/USD head.
        assertEquals(4, list.getChildCount());
        View head = list.getChildAt(0);
        // When expanded, the head's button is selected, its divider shows and its side icon hides.
        assertTrue(head.findViewById(R.id.expand_collapse_btn).isSelected());
        assertEquals(View.VISIBLE, head.findViewById(R.id.divider).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.position_side_icon).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.divider).getVisibility());
        // The last position of a group, P-2, has no divider.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.divider).getVisibility());

        list.getChildAt(1).performClick();
        // The close button of P-2 asks to close it instead of opening it.
        list.getChildAt(2).findViewById(R.id.position_close_button).performClick();
        head.performClick();
        // Row 3 is the GBP/USD group; with its only position P-3, a tap opens P-3.
        list.getChildAt(3).performClick();
        assertEquals(Arrays.asList("open P-1", "close P-2", "group EUR/USD", "open P-3"), calls);

        // Pressing the expand button again collapses the group back to two rows.
        head.findViewById(R.id.expand_collapse_btn).performClick();
        layout(list);
        assertEquals(2, list.getChildCount());
    }

    private static void layout(RecyclerView list) {
        // Runs the work posted to the main looper, such as the adapter's change notifications,
        // before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 480 × 2000 size is large enough that all four rows are laid out as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private static PositionViewHolder.ViewState group(String symbol, PositionListItemState... positions) {
        // The count text is the number of positions, for example "2" for EUR/USD; the icon is the
        // first IconState constant.
        return new PositionViewHolder.ViewState(symbol, String.valueOf(positions.length), Arrays.asList(positions),
                7, "ACC-7", symbol + "-NET", ViewSide.Positive, "1000", new SideText("1.0", ViewSide.Positive),
                IconState.values()[0]);
    }

    private static PositionListItemState position(String symbol, String code) {
        Amount price = new DecimalValue(new BigDecimal("1.085"));
        // The PositionData uses the same price for each of its three amount arguments.
        PositionData data = new PositionData(new OrderInfo(symbol, 5, symbol, false, true),
                price, 7, "ACC-7", code, price, price, 0L, NotAvailableAmount.INSTANCE, NotAvailableAmount.INSTANCE);
        return new PositionListItemState(symbol, null, null, "1.085", 7, "ACC-7", code,
                ViewSide.Positive, "1000", new SideText("1.0", ViewSide.Positive), IconState.None, data, true);
    }
}
