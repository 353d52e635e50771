/*
 * Builds a SearchQueryController whose change callback reads the controller back, and records what
 * each call saw.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The search query is stored before the change callback runs, and clearing empties both.
 */
public class SearchQueryControllerTest {

    @Test
    public void listenersReadTheNewQueryInsideTheCallback() {
        List<String> seen = new ArrayList<>();
        // A one-element array lets the lambda refer to the controller, and the slot is filled
        // before any callback can run.
        SearchQueryController[] controller = new SearchQueryController[1];
        controller[0] = new SearchQueryController(query -> {
            seen.add(query + "=" + controller[0].getQueryState().getValue());
            return kotlin.Unit.INSTANCE;
        });

        controller[0].setValue("EUR");
        controller[0].clear();

        // Each entry is argument=stored value, so "EUR=EUR" shows the value is stored before the
        // callback runs. After clear, both halves are empty.
        assertEquals(List.of("EUR=EUR", "="), seen);
        // A new subscriber gets only the current value, the empty string.
        controller[0].getValueStream().test().assertValuesOnly("");
    }
}
