/*
 * Builds InstrumentListAdapter with two Kotlin callbacks, then creates and binds one view holder
 * by hand under Robolectric. It clicks the holder's views and records what the callbacks receive.
 * One test binds search result rows and the other position rows. Both pass view type 0 and cast
 * the holder to the type they expect, so a different holder type fails the cast.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentVH;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide;

import java.math.BigDecimal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A search result row shows the instrument, whether it is already listed, and reports a tap on it;
 * its check box reports its position and state. A position row reports a tap on it to the first
 * callback (open) and a tap on its close button to the second (close).
 */
@RunWith(RobolectricTestRunner.class)
public class InstrumentListAdapterTest {

    @Test
    public void rowShowsTheResultAndReportsTapsAndChecks() {
        List<SearchInstrumentItemState> tapped = new ArrayList<>();
        List<String> checked = new ArrayList<>();
        // The lambdas return Unit.INSTANCE because they implement Kotlin function types from Java.
        InstrumentListAdapter adapter = new InstrumentListAdapter(item -> {
            tapped.add(item);
            return Unit.INSTANCE;
        }, (position, isChecked) -> {
            checked.add(position + ":" + isChecked);
            return Unit.INSTANCE;
        });
        // Both boolean flags are true, and the test expects both the already-in-list mark and the
        // check box to be visible.
        SearchInstrumentItemState row = new SearchInstrumentItemState("EUR/USD", "Euro vs US Dollar", "EUR", true, true);
        adapter.setItems(Collections.singletonList(row));

        SearchInstrumentVH holder = (SearchInstrumentVH) adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binds position 0, the only item set.
        adapter.onBindViewHolder(holder, 0);

        assertEquals("EUR/USD", holder.getBinding().instrumentSymbol.getText().toString());
        assertEquals("Euro vs US Dollar", holder.getBinding().description.getText().toString());
        assertEquals(View.VISIBLE, holder.getBinding().alreadyInList.getVisibility());
        assertEquals(View.VISIBLE, holder.getBinding().checkboxInstrument.getVisibility());

        // The row tap must report the bound item itself; setChecked fires the check box listener
        // with position 0 and true, recorded as 0:true.
        holder.itemView.performClick();
        holder.getBinding().checkboxInstrument.setChecked(true);
        assertEquals(Collections.singletonList(row), tapped);
        assertEquals(Collections.singletonList("0:true"), checked);
    }

    @Test
    public void positionRowOpensOnATapAndAsksToCloseOnItsButton() {
        List<String> calls = new ArrayList<>();
        InstrumentListAdapter adapter = new InstrumentListAdapter(item -> {
            calls.add("open " + item.getPositionCode());
            return Unit.INSTANCE;
        }, item -> {
            calls.add("close " + item.getPositionCode());
            return Unit.INSTANCE;
        });
        Amount price = new DecimalValue(new BigDecimal("1.085"));
        // Both rows share this PositionData, so only the row state's own fields, such as symbol
        // and position code, tell them apart.
        PositionData data = new PositionData(new OrderInfo("EUR/USD", 5, "Euro / US Dollar", false, true),
                price, 7, "ACC-7", "P-1", price, price, 0L, NotAvailableAmount.INSTANCE, NotAvailableAmount.INSTANCE);
        PositionListItemState first = new PositionListItemState("EUR/USD", null, null, "1.085", 7, "ACC-7", "P-1",
                ViewSide.Positive, "2", new SideText("1.0", ViewSide.Positive), IconState.None, data, true);
        // The second row is a copy with its own symbol, position code P-2 and negative side.
        adapter.setItems(java.util.Arrays.asList(first, first.copy("GBP/USD", null, null, "1.25", 7, "ACC-7", "P-2",
                ViewSide.Negative, "1", new SideText("-1.0", ViewSide.Negative), IconState.None, data, true)));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        PositionViewHolder2 holder = (PositionViewHolder2) adapter.onCreateViewHolder(parent, 0);
        // Binding position 1 puts the second row in the holder, so both callbacks must report P-2,
        // not P-1.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("GBP/USD", holder.getSymbolView().getText().toString());

        holder.itemView.performClick();
        holder.getCloseButton().performClick();
        // The row tap goes to the first callback and the close button to the second, once each, in
        // click order.
        assertEquals(java.util.Arrays.asList("open P-2", "close P-2"), calls);
    }
}
