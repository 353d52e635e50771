package app.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentVH;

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
 * its check box reports its position and state.
 */
@RunWith(RobolectricTestRunner.class)
public class InstrumentListAdapterTest {

    @Test
    public void rowShowsTheResultAndReportsTapsAndChecks() {
        List<SearchInstrumentItemState> tapped = new ArrayList<>();
        List<String> checked = new ArrayList<>();
        InstrumentListAdapter adapter = new InstrumentListAdapter(item -> {
            tapped.add(item);
            return Unit.INSTANCE;
        }, (position, isChecked) -> {
            checked.add(position + ":" + isChecked);
            return Unit.INSTANCE;
        });
        SearchInstrumentItemState row = new SearchInstrumentItemState("EUR/USD", "Euro vs US Dollar", "EUR", true, true);
        adapter.setItems(Collections.singletonList(row));

        SearchInstrumentVH holder = (SearchInstrumentVH) adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("EUR/USD", holder.getBinding().instrumentSymbol.getText().toString());
        assertEquals("Euro vs US Dollar", holder.getBinding().description.getText().toString());
        assertEquals(View.VISIBLE, holder.getBinding().alreadyInList.getVisibility());
        assertEquals(View.VISIBLE, holder.getBinding().checkboxInstrument.getVisibility());

        holder.itemView.performClick();
        holder.getBinding().checkboxInstrument.setChecked(true);
        assertEquals(Collections.singletonList(row), tapped);
        assertEquals(Collections.singletonList("0:true"), checked);
    }
}
