/*
 * Feeds InstrumentSearch states into ResponseMapper.verificationToWatermarkMapper and checks which
 * SearchScreenState singleton comes back.
 */
package app.core;

import static org.junit.Assert.assertSame;

import java.util.Collections;

import org.junit.Test;

/**
 * The search screen shows nothing before a query, the progress while one waits, the nothing-found
 * label for an empty answer and the list for rows.
 */
public class SearchScreenStateTest {

    private final ResponseMapper mapper = ResponseMapper.verificationToWatermarkMapper;

    @Test
    public void eachSearchStateHasItsScreenState() {
        // assertSame rather than assertEquals: each screen state is one shared instance.
        assertSame(SearchScreenState.Undefined.INSTANCE, mapper.apply(InstrumentSearch.SearchState.Empty.INSTANCE));
        assertSame(SearchScreenState.Visible.INSTANCE, mapper.apply(new InstrumentSearch.SearchState.Typing("EUR")));
        // Both HasResult cases carry the same query. Only the row count differs: an empty list
        // gives Hidden and one row gives Ready.
        assertSame(SearchScreenState.Hidden.INSTANCE,
                mapper.apply(new InstrumentSearch.SearchState.HasResult("EUR", Collections.<InstrumentSearchData>emptyList())));
        assertSame(SearchScreenState.Ready.INSTANCE, mapper.apply(new InstrumentSearch.SearchState.HasResult("EUR",
                Collections.singletonList(new InstrumentSearchData("EUR/USD", "Euro vs US Dollar")))));
    }
}
