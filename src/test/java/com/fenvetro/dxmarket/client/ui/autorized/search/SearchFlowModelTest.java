/*
 * Checks that the search flow's model turns opening an instrument into a single Query state
 * carrying that symbol.
 */
package com.fenvetro.dxmarket.client.ui.autorized.search;

import app.core.SearchModel;
import io.reactivex.observers.TestObserver;
import org.junit.Test;

/** The search tab's model: choosing an instrument asks the flow for its trading screen. */
public class SearchFlowModelTest {

    @Test
    public void choosingAnInstrumentOpensItsDetails() {
        SearchModel model = SearchFlowScopeModel2.INSTANCE.invoke();
        // Subscribed before the call; assertValue passes only if exactly one state was emitted, so
        // nothing may come before the Query.
        TestObserver<SearchModel.SearchState> states = model.getState().test();

        model.openInstrumentDetails("EURUSD");

        states.assertValue(new SearchModel.SearchState.Query("EURUSD"));
    }
}
