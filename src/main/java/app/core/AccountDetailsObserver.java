/*
 * Routes values emitted to an account details screen into its views, with the handling chosen by
 * the kind fixed at construction. With kind 0 a list of accounts goes to the screen's card
 * adapter. With any other kind, a reevaluation state updates the currency switch button.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.menu.account.AccountDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.menu.reevaluation.CurrencySwitchButton;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AccountDetailsObserver implements Consumer2 {

    /**
     * 0 means t is an account list, and every other value means t is a ReevaluationState. The
     * value must match the stream being observed, or the cast in accept fails.
     */
    public final int kind;
    public final AccountDetailsFragment fragment;

    public AccountDetailsObserver(AccountDetailsFragment accountDetailsFragment, int i) {
        this.kind = i;
        this.fragment = accountDetailsFragment;
    }

    private final void updateAccounts(List list) {
        AccountDetailsFragment param = this.fragment;
        ValueSource[] properties = AccountDetailsFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(param, "this$0");
        AccountListAdapter accountListAdapter = param.cardAdapter;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        accountListAdapter.setAccounts(list);
    }

    private final void accept(ReevaluationState reevaluationState) {
        AccountDetailsFragment param = this.fragment;
        ValueSource[] properties = AccountDetailsFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(param, "this$0");
        CurrencySwitchButton currencySwitchButton = param.getBinding().currencySwitchButton;
        Intrinsics.checkNotNullExpressionValue(currencySwitchButton, "");
        // 0 shows the button and 8 hides it, so switching display currency is offered only when
        // each currency has an account.
        currencySwitchButton.setVisibility(reevaluationState.hasAccountForEachCurrency() ? 0 : 8);
        DisplayCurrency displayCurrency = reevaluationState.displayCurrency;
        String code = displayCurrency.code;
        String description = displayCurrency.description;
        Intrinsics.checkNotNullParameter(code, "currencyType");
        Intrinsics.checkNotNullParameter(description, "currencyDescription");
        // The texts are written straight into the button's binding and replace whatever code and
        // description it showed before.
        CurrencySwitchButtonBinding binding = currencySwitchButton.binding;
        binding.currencyTypeText.setText(code);
        binding.currencyDescriptionText.setText(description);
    }



    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0: {
                updateAccounts((List) t);
                return;
            }
            default: {
                accept((ReevaluationState) t);
            }
        }
    }
}
