/*
 * Sends a press on a side button to the order entry view's listener as one checked flag. The flag
 * is true only for side 0, so every other side value gives false.
 */
package app.core;

import android.view.View;

/**
 * Click on a side button of an order entry form: side 0 picks buy, any other side sell.
 */
public class SideButtonClickListener implements View.OnClickListener {
    public final OrderEntryView view;
    public final int side;

    public SideButtonClickListener(OrderEntryView view, int side) {
        this.view = view;
        this.side = side;
    }

    @Override
    public void onClick(View v) {
        view.listener.setChecked(side == 0);
    }
}
