package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment;

/**
 * kind 0 closes, 1 edits, any other value opens the instrument; every branch goes to the owner's
 * view model.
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
                owner.viewModel.onCloseClick();
                break;
            case 1:
                owner.viewModel.onEditClick();
                break;
            default:
                owner.viewModel.onInstrumentClick();
                break;
        }
    }

}
