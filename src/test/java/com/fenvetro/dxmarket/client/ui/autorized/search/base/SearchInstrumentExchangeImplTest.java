/*
 * Checks the search exchange from typed query to listed rows to an opened instrument. A Gateway
 * ignores search calls, and results reach the SearchInstrumentViewModel only when the test pushes
 * them into a PublishSubject. The exchange is built over that view model plus a callback that
 * records opened symbols. Items and screen state are observed before the query is set, and the
 * last emission of each is then checked.
 */
package com.fenvetro.dxmarket.client.ui.autorized.search.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.core.Gateway;
import app.core.InstrumentSearchData;
import app.core.Optional;
import app.core.SearchInstrumentItemState;
import app.core.SearchInstrumentViewModel;
import app.core.SearchScreenState;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

/**
 * A query typed into the search tab lists the instruments the server answers, each highlighted by
 * the query; tapping one opens it.
 */
public class SearchInstrumentExchangeImplTest {

    /**
     * Server answers arrive only when the test calls onNext, so the order of query and answer
     * stays under the test's control.
     */
    private final PublishSubject<Optional<List<InstrumentSearchData>>> results = PublishSubject.create();

    /**
     * search does nothing, so results must come from the subject above.
     */
    private final Gateway gateway = new Gateway() {
        @Override public Observable<Optional<List<InstrumentSearchData>>> searchResults() { return results; }
        @Override public void search(String query) { }
    };

    @Test
    public void answeredQueryIsListedAndATapOpensTheInstrument() {
        List<String> opened = new ArrayList<>();
        SearchInstrumentExchangeImpl exchange = new SearchInstrumentExchangeImpl(
                new SearchInstrumentViewModel(gateway), symbol -> {
                    opened.add(symbol);
                    return Unit.INSTANCE;
                });
        // Both observers subscribe before the query so that every emission from it is recorded.
        TestObserver<List<SearchInstrumentItemState>> items = exchange.getItems().test();
        TestObserver<SearchScreenState> screen = exchange.getState().test();

        exchange.getSummary().setValue("EUR");
        // A single instrument comes back for the query "EUR".
        results.onNext(new Optional.Some<>(Collections.singletonList(new InstrumentSearchData("EUR/USD", "Euro vs US Dollar"))));

        // Takes the newest list emitted and its first row, because earlier emissions may show the
        // list before the answer arrived.
        SearchInstrumentItemState row = items.values().get(items.valueCount() - 1).get(0);
        // The row carries the symbol, the description and the query "EUR" that highlights it; the
        // two false flags are matched as they stand.
        assertEquals(new SearchInstrumentItemState("EUR/USD", "Euro vs US Dollar", "EUR", false, false), row);
        assertEquals(SearchScreenState.Ready.INSTANCE, screen.values().get(screen.valueCount() - 1));
        // The screen must never pass through Hidden on the way from typing to Ready.
        assertFalse(screen.values().contains(SearchScreenState.Hidden.INSTANCE));

        // Selecting the row hands its symbol, "EUR/USD", to the callback.
        exchange.select(row);
        assertEquals(Collections.singletonList("EUR/USD"), opened);
    }
}
