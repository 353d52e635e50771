/*
 * Subscribes to MenuFlowModelImpl's states and calls its handlers. It maps each emitted state
 * through SelectorMapper.menuAction to a navigation direction, then compares action ids and
 * arguments. The first state is already there on subscription and opens the menu as a
 * single-instance direction.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The menu flow opens on the menu and follows the menu's choices through its graph. */
@RunWith(RobolectricTestRunner.class)
public class MenuFlowRoutingTest {

    /**
     * Unwraps either direction kind to its NavDirections; any other result fails the cast.
     */
    private static NavDirections navOf(MenuModel.MenuState state) {
        NavigationDirection direction = (NavigationDirection) SelectorMapper.menuAction.apply(state);
        if (direction instanceof NavigationDirection.DXSingleInstanceDirection) {
            return ((NavigationDirection.DXSingleInstanceDirection) direction).getNav();
        }
        return ((NavigationDirection.DXDirection) direction).getNav();
    }

    @Test
    public void theMenuOpensAloneAndItsChoicesOpenTheirScreens() {
        MenuFlowModelImpl model = new MenuFlowModelImpl();
        List<MenuModel.MenuState> seen = model.getState().test().values();

        assertTrue(SelectorMapper.menuAction.apply(seen.get(0)) instanceof NavigationDirection.DXSingleInstanceDirection);
        assertEquals(R.id.open_menu, navOf(seen.get(0)).getActionId());

        // Each call adds one state, so the three calls map in order to seen indexes 1, 2 and 3.
        model.onZoomOut();
        model.onRefresh();
        model.onAccountSwitchStarted();

        assertEquals(R.id.open_settings, navOf(seen.get(1)).getActionId());
        assertEquals(R.id.open_news, navOf(seen.get(2)).getActionId());
        assertEquals(R.id.show_indication, navOf(seen.get(3)).getActionId());
    }

    @Test
    public void anAccountCardOpensThatAccountsBalances() {
        MenuFlowModelImpl model = new MenuFlowModelImpl();
        List<MenuModel.MenuState> seen = model.getState().test().values();

        model.onPeriodChanged(42);

        NavDirections nav = navOf(seen.get(1));
        assertEquals(R.id.open_account_balances, nav.getActionId());
        // The value passed to onPeriodChanged, 42, arrives as the accountId argument of the
        // directions.
        assertEquals(42, nav.getArguments().getInt("accountId"));
    }
}
