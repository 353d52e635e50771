/*
 * Checks MenuFlowModelImpl's states after two menu calls by mapping them through
 * SelectorMapper.menuAction to navigation actions and their arguments.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import org.junit.Test;

import java.util.List;

/**
 * The menu's account card (and its currency button) opens the account details, and a
 * card's balance tap there opens that account's balances.
 */
public class AccountDetailsRoutingTest {

    @Test
    public void theCardOpensTheDetailsAndADetailsCardItsBalances() {
        MenuFlowModelImpl model = new MenuFlowModelImpl();
        // Subscribing before the calls collects their states; seen.get(1) follows onSell and
        // seen.get(2) follows onAccountSelected.
        List<MenuModel.MenuState> seen = model.getState().test().values();

        model.onSell();
        model.onAccountSelected(1002);

        assertEquals(R.id.open_account_details, ((NavigationDirection.DXDirection) SelectorMapper.menuAction.apply(seen.get(1))).getNav().getActionId());
        NavDirections balances = ((NavigationDirection.DXDirection) SelectorMapper.menuAction.apply(seen.get(2))).getNav();
        assertEquals(R.id.open_account_balances, balances.getActionId());
        // The account id given to onAccountSelected, 1002, reaches the balances screen as the
        // accountId argument.
        assertEquals(1002, balances.getArguments().getInt("accountId"));
    }
}
