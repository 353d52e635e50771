package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuAdapter;
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFragment;
import com.fenvetro.dxmarket.client.ui.autorized.menu.reevaluation.CurrencySwitchButton;

import java.util.List;

/**
 * One consumer for two MenuFragment streams: type 0 takes the menu item list, any other value
 * takes a ReevaluationState.
 */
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
                ValueSource[] valueSourceArr = MenuFragment.$$delegatedProperties;
                NullChecks.checkParameterNotNull(menuFragment, "this$0");
                MenuAdapter menuAdapter = menuFragment.menuAdapter;
                // A null list fails here, before it reaches the adapter.
                NullChecks.checkExpressionNotNull(list, "it");
                menuAdapter.getDiffer().submitList(list);
                return;
            default:
                MenuFragment menuFragment2 = this.owner;
                ReevaluationState reevaluationState = (ReevaluationState) obj;
                ValueSource[] valueSourceArr2 = MenuFragment.$$delegatedProperties;
                NullChecks.checkParameterNotNull(menuFragment2, "this$0");
                CurrencySwitchButton currencySwitchButton = menuFragment2.getBinding6().currencySwitch;
                // The switch shows only when every currency has an account; otherwise it is GONE
                // (8), which frees its space, rather than INVISIBLE.
                currencySwitchButton.setVisibility(reevaluationState.hasAccountForEachCurrency() ? 0 : 8);
                ReevaluationCurrency reevaluationCurrency = reevaluationState.displayCurrency;
                String str = reevaluationCurrency.code;
                String str2 = reevaluationCurrency.description;
                // Code and description must be non-null before they are written into the switch's
                // text fields.
                NullChecks.checkParameterNotNull(str, "currencyType");
                NullChecks.checkParameterNotNull(str2, "currencyDescription");
                CurrencySwitchBinding binding = currencySwitchButton.binding;
                binding.typeText.setText(str);
                binding.descriptionText.setText(str2);
                return;
        }
    }
}
