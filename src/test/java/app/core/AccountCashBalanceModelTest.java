/*
 * Builds AccountCashBalanceModel over a revaluation that always returns one fixed state holding a
 * cash and a margin account, with the margin account as the selected one. It reads the first
 * emitted card list and the first selected account, and calls onAccountAction to check the switch
 * callback.
 */
package app.core;

import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType;
import com.fenvetro.dxmarket.client.transport.accounts.StakeType;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The portfolio's account cards: every account of the revaluation,
 * the selected one marked, cash accounts as cash cards and the others as margin cards; a card's
 * action switches to that account.
 */
public class AccountCashBalanceModelTest {

    private static AccountData account(int id, String code, CashType cashType) {
        CurrencyData usd = new CurrencyData("USD", "US Dollar", 2, "#,##0.00");
        return new AccountData(id, code, cashType, usd, usd, PlatformType.values()[0], StakeType.values()[0],
                Collections.emptyList(), Collections.emptyList());
    }

    @Test
    public void cardsMarkTheSelectedAccount() {
        AccountData cash = account(1, "C-1", CashType.CASH);
        AccountData margin = account(2, "M-2", CashType.MARGIN);
        ReevaluationState state = new ReevaluationState(new ReevaluationCurrency("USD", "US Dollar"),
                Collections.emptyList(), Arrays.asList(cash, margin));
        // The query function ignores its query and returns the same state, so the cards reflect
        // exactly the two accounts listed.
        ReevaluationHolder revaluation = new ReevaluationHolder(query -> Observable.just(state), () -> null);
        // An array holds the result because a Java lambda can only capture effectively final
        // locals.
        String[] switched = new String[1];
        AccountCashBalanceModel model = new AccountCashBalanceModel(Observable.just(margin), revaluation,
                (id, code) -> {
                    switched[0] = id + "/" + code;
                    return kotlin.Unit.INSTANCE;
                },
                id -> kotlin.Unit.INSTANCE);

        List<AccountSummary> cards = model.accountCards().blockingFirst();
        model.onAccountAction(1, "C-1");

        // Cards keep the revaluation's order: index 0 is the cash account and index 1 the margin
        // one, and only the margin account, the selected one, is current.
        assertFalse(((CashAccountScreenData) cards.get(0)).isCurrent());
        assertTrue(((MarginAccountScreenData) cards.get(1)).isCurrent());
        assertEquals(2, model.changes().blockingFirst().getId());
        assertEquals("1/C-1", switched[0]);
    }
}
