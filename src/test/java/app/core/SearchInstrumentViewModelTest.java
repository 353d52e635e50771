/*
 * Drives SearchInstrumentViewModel through a hand-made Gateway. Its search method records each
 * query sent, and searchResults hands back a PublishSubject, so the test decides when a result
 * arrives. The state stream is subscribed before any call, so every state the model emits lands in
 * the TestObserver in order.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class SearchInstrumentViewModelTest {

    /**
     * Every query the model passes to the gateway, in call order.
     */
    private final List<String> sent = new ArrayList<>();
    private final PublishSubject<Optional<List<InstrumentSearchData>>> results = PublishSubject.create();

    private final Gateway gateway = new Gateway() {
        @Override public Observable<Optional<List<InstrumentSearchData>>> searchResults() { return results; }
        @Override public void search(String query) { sent.add(query); }
    };

    @Test
    public void typedQueryIsSentAndItsResultShownWhileBlankQuerySendsNothing() {
        SearchInstrumentViewModel model = new SearchInstrumentViewModel(gateway);
        TestObserver<InstrumentSearch.SearchState> states = model.getState().test();

        // Whitespace only; the first assertion shows this never reaches the gateway.
        model.search("  ");
        model.search("EUR");
        // Pushed only after both queries, so this result can only pair with EUR.
        results.onNext(new Optional.Some<>(Collections.<InstrumentSearchData>emptyList()));

        assertEquals(Collections.singletonList("EUR"), sent);
        List<InstrumentSearch.SearchState> seen = states.values();
        // Index 0 is the Empty singleton, compared by identity; index 1 is not checked.
        assertTrue(seen.get(0) == InstrumentSearch.SearchState.Empty.INSTANCE);
        assertTrue(seen.get(2) instanceof InstrumentSearch.SearchState.Typing);
        // The empty result is joined with the last query sent, EUR.
        assertEquals(new InstrumentSearch.SearchState.HasResult("EUR", Collections.<InstrumentSearchData>emptyList()), seen.get(3));
    }
}
