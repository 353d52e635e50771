/*
 * One consumer class handles two menu streams for a fragment, chosen by the type given at
 * construction. Type 0 submits a received list of menu items to the fragment's adapter. Any other
 * type reads the value as a reevaluation state and updates the currency switch button: whether it
 * is visible, and its currency code and description text.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuAdapter;
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFragment;
import com.fenvetro.dxmarket.client.ui.autorized.menu.reevaluation.CurrencySwitchButton;
import com.fenvetro.dxmarket.library.databinding.MenuSwitchCurrencyButtonBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MenuConsumer implements Consumer2 {
    public final int type;
    public final MenuFragment owner;

    public MenuConsumer(MenuFragment menuFragment, int i) {
        this.type = i;
        this.owner = menuFragment;
    }

    @Override // app.core.Consumer2
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                MenuFragment menuFragment = this.owner;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(menuFragment, "this$0");
                MenuAdapter menuAdapter = menuFragment.menuAdapter;
                // A null list fails this check with an exception before it reaches the adapter.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                menuAdapter.submitList(list);
                return;
            default:
                MenuFragment menuFragment2 = this.owner;
                ReevaluationState reevaluationState = (ReevaluationState) obj;
                Intrinsics.checkNotNullParameter(menuFragment2, "this$0");
                CurrencySwitchButton currencySwitchButton = menuFragment2.getBinding().currencySwitchButton;
                // The button shows only when an account exists for each currency. 0 and 8 are
                // View.VISIBLE and View.GONE, so the hidden button takes no layout space.
                currencySwitchButton.setVisibility(reevaluationState.hasAccountForEachCurrency() ? 0 : 8);
                ReevaluationCurrency reevaluationCurrency = reevaluationState.getDisplayCurrency();
                String str = reevaluationCurrency.getCode();
                String str2 = reevaluationCurrency.getDescription();
                // Both code and description must be non-null; otherwise the check throws before
                // either text view changes.
                Intrinsics.checkNotNullParameter(str, "currencyType");
                Intrinsics.checkNotNullParameter(str2, "currencyDescription");
                MenuSwitchCurrencyButtonBinding binding = currencySwitchButton.getBinding();
                binding.currencyType.setText(str);
                binding.currencyDescription.setText(str2);
                return;
        }
    }
}
