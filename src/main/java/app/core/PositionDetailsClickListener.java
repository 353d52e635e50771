/*
 * Click listener for a position details fragment that routes each click to the fragment's position
 * details exchange, with the call chosen by the kind fixed at construction.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment;

/**
 * kind 0 modifies, 1 closes, any other value closes by an opposite position; every branch goes to
 * the owner's exchange.
 */
public final class PositionDetailsClickListener implements View.OnClickListener {

    public final int kind;
    public final PositionDetailsFragment owner;

    public PositionDetailsClickListener(PositionDetailsFragment positionDetailsFragment, int i) {
        this.kind = i;
        this.owner = positionDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.getPositionDetailsExchange().primaryAction();
                break;
            case 1:
                owner.getPositionDetailsExchange().secondaryAction();
                break;
            // Kind 0 calls primaryAction and 1 calls secondaryAction; any other value, negatives
            // included, calls refresh.
            default:
                owner.getPositionDetailsExchange().refresh();
                break;
        }
    }

}
