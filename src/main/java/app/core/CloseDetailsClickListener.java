/*
 * The net position is read at click time, not at construction, so a click before anything is bound
 * does nothing; the event carries the holder as well as the position.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.position.net.details.event.ShowNetPositionClosingDialogEvent;

/**
 * The net position details' close button: asks the screen to close the net position shown, once
 * one is bound.
 */
public final class CloseDetailsClickListener implements View.OnClickListener {
    public final NetPositionViewHolder holder;

    public CloseDetailsClickListener(NetPositionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.netPosition != null) {
            holder.eventBus.dispatch(new ShowNetPositionClosingDialogEvent(holder, holder.netPosition));
        }
    }
}
