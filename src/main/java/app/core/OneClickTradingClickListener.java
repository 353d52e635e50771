/*
 * Routes a view click to one of two actions on a one-click trading view model, chosen by the
 * action code given at construction.
 */
package app.core;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OneClickTradingClickListener implements View.OnClickListener {

    public final OneClickTradingViewModel exchange;

    /**
     * 0 confirms the order; any other value cancels the selection.
     */
    public final int action;

    public OneClickTradingClickListener(OneClickTradingViewModel oneClickTradingViewModel, int i) {
        this.action = i;
        this.exchange = oneClickTradingViewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OneClickTradingViewModel oneClickTradingViewModel = this.exchange;
                // Throws if the captured view model is null, before any action runs.
                Intrinsics.checkNotNullParameter(oneClickTradingViewModel, "$exchange");
                oneClickTradingViewModel.confirmOrder();
                return;
            default:
                OneClickTradingViewModel oneClickTradingViewModel2 = this.exchange;
                Intrinsics.checkNotNullParameter(oneClickTradingViewModel2, "$exchange");
                oneClickTradingViewModel2.cancelSelection();
                return;
        }
    }
}
