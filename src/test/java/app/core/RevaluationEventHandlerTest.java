/*
 * Builds ReevaluationHolder over a query that always returns one fixed state, and wraps it in
 * RevaluationEventHandler. The test reads the currency rows and picks the first row. It expects
 * the rows in list order with only the display currency selected, and expects the pick to become
 * the holder's search query.
 */
package app.core;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The menu's display-currency selector: one row per available currency with the display currency
 * selected; picking a row asks for the accounts re-evaluated in that currency.
 */
public class RevaluationEventHandlerTest {

    @Test
    public void rowsMarkTheDisplayCurrencyAndAPickRequestsIt() {
        ReevaluationCurrency usd = new ReevaluationCurrency("USD", "US Dollar");
        ReevaluationCurrency eur = new ReevaluationCurrency("EUR", "Euro");
        // EUR is the display currency, listed after USD.
        ReevaluationState state = new ReevaluationState(eur, Arrays.asList(usd, eur), Collections.emptyList());
        // The query lambda ignores its argument, so every search yields this same state.
        ReevaluationHolder holder = new ReevaluationHolder(query -> Observable.just(state), () -> null);
        RevaluationEventHandler handler = new RevaluationEventHandler(holder);

        List<CurrencyViewHolder.CurrencyItem> rows = handler.observeItems().blockingFirst();
        // Picking the USD row sets the holder's search query to its code.
        handler.select(rows.get(0));

        assertEquals("USD", rows.get(0).getCurrencyCode());
        assertFalse(rows.get(0).getSelected());
        assertTrue(rows.get(1).getSelected());
        assertEquals("USD", holder.getSearchQuery().getValue());
    }
}
