/*
 * Click listener for the OCO order details screen that routes a click to the first or second order
 * through the fragment's exchange.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment;

public final class OcoOrderClickListener implements View.OnClickListener {
    public final int type;
    public final OcoOrderDetailsFragment fragment;

    public OcoOrderClickListener(OcoOrderDetailsFragment ocoOrderDetailsFragment, int i) {
        this.type = i;
        this.fragment = ocoOrderDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only type 0 selects the first order; every other value, not just 1, selects the second.
        switch (this.type) {
            case 0:
                this.fragment.getOcoOrderDetailsExchange().onFirstOrderClick();
                return;
            default:
                this.fragment.getOcoOrderDetailsExchange().onSecondOrderClick();
                return;
        }
    }
}
