/*
 * Wires a SearchQueryController into a SearchToolbarController under Robolectric, then feeds the
 * query's value stream back into the toolbar through a ToolbarConsumer, so text travels both ways.
 * The callback list records every query the controller reports, and the clear button's visibility
 * is read after each step.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Text typed into the search toolbar becomes the search query; the clear button empties the query
 * and the field follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchToolbarControllerTest {

    @Test
    public void typedTextIsSearchedAndClearEmptiesTheField() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> searched = new ArrayList<>();
        SearchQueryController query = new SearchQueryController(text -> {
            searched.add(text);
            return Unit.INSTANCE;
        });
        SearchToolbarController toolbar = new SearchToolbarController(context, "Search", query);
        // distinctUntilChanged passes a value on to the consumer only when it differs from the
        // previous one.
        query.getValueStream().distinctUntilChanged().subscribe(new ToolbarConsumer(toolbar));
        // customView inflates the toolbar's view; the clear button is looked up once and checked
        // after typing and after clearing.
        View clearButton = toolbar.customView(context).findViewById(R.id.clear_button);

        toolbar.getSearchEditText().setText("EUR");
        assertEquals("EUR", searched.get(0));
        assertEquals(View.VISIBLE, clearButton.getVisibility());

        // The click empties the query, and the stream carries that empty value back into the
        // field.
        clearButton.performClick();
        assertEquals("", toolbar.getSearchEditText().getText().toString());
        // The last entry is checked, since the callback has already fired for EUR.
        assertEquals("", searched.get(searched.size() - 1));
        assertEquals(View.GONE, clearButton.getVisibility());
    }
}
