/*
 * Reads the PositionTO the row stores as its view tag and passes its account id, code and
 * instrument symbol to the controller's emptyCallback.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.position.net.details.NetPositionDetailsViewController;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

/**
 * A click on one of the positions a net position aggregates: opens that position's details through
 * the screen's notifier, with its account id, code and symbol. The row carries its position as tag.
 */
public final class DetailsActions implements View.OnClickListener {
    public final NetPositionDetailsViewController controller;

    public DetailsActions(NetPositionDetailsViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // A row without a PositionTO tag fails: a null tag throws NullPointerException on the next
        // line, and another type throws ClassCastException.
        PositionTO position = (PositionTO) view.getTag();
        controller.emptyCallback.notify(position.accountKey.accountId, position.code, position.instrument.symbol);
    }
}
