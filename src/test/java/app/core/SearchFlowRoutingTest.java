/*
 * Applies FlowMapper.MAPPER_20 to SearchModel states and checks the NavigationDirection that comes
 * out for each.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import androidx.navigation.ActionOnlyNavDirections;

import com.taldalin.dx.R;

import org.junit.Test;

/** The search tab shows its search screen by default and the trading screen of a chosen symbol. */
public class SearchFlowRoutingTest {

    @Test
    public void queryOpensTheTradingScreenOfTheSymbol() {
        // The default state maps to a single-instance direction that wraps only the show_search
        // action.
        assertEquals(new NavigationDirection.DXSingleInstanceDirection(new ActionOnlyNavDirections(R.id.show_search)),
                FlowMapper.MAPPER_20.apply(SearchModel.SearchState.Default.INSTANCE));
        // A query maps to a plain DXDirection whose nav carries the symbol and a null second
        // argument.
        NavigationDirection.DXDirection open = (NavigationDirection.DXDirection)
                FlowMapper.MAPPER_20.apply(new SearchModel.SearchState.Query("EURUSD"));
        assertEquals(new OpenTradingScreenDirections("EURUSD", null), open.getNav());
    }
}
