/*
 * Binds the first of two rows through the adapter's own view holder, then unchecks its removal box
 * and drags row 0 to 1. It checks both the adapter's item order and the callbacks fired, in their
 * order.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An edit-watchlist row shows its instrument and removal mark, reports its check box, and
 * a dragged row moves in the list and is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class EditWatchlistAdapterTest {

    @Test
    public void rowReportsItsCheckAndADragMovesIt() {
        List<String> reported = new ArrayList<>();
        // The move callback records from and to, and the check callback records position and
        // state, so the reported list shows both kinds and their order.
        EditWatchlistAdapter adapter = new EditWatchlistAdapter((from, to) -> {
            reported.add("move " + from + "->" + to);
            return Unit.INSTANCE;
        }, (position, checked) -> {
            reported.add("check " + position + ":" + checked);
            return Unit.INSTANCE;
        });
        adapter.items.addAll(Arrays.asList(
                new EditWatchlistItemState("EUR/USD", true),
                new EditWatchlistItemState("GBP/USD", false)));

        // The created holder is cast to SelectionPanel to reach its binding.
        SelectionPanel holder = (SelectionPanel) adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("EUR/USD", holder.getBinding().instrumentSymbol.getText().toString());
        // EUR/USD was created with true, and binding shows its removal box checked.
        assertTrue(holder.getBinding().deleteInstrumentButton.isChecked());

        // Unchecking through the view is what reports "check 0:false"; binding reported nothing,
        // as the final list shows.
        holder.getBinding().deleteInstrumentButton.setChecked(false);
        // The move reorders the adapter's own list and is reported to the move callback.
        adapter.onMoveItem(0, 1);

        assertEquals("GBP/USD", adapter.items.get(0).getInstrumentSymbol());
        assertEquals(Arrays.asList("check 0:false", "move 0->1"), reported);
    }
}
