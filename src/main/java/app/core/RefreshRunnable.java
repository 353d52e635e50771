package app.core;

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorViewController;

/**
 * Posted after the order type changed: the bindings rebuild the order entry for the new type.
 */
public class RefreshRunnable implements Runnable {
    public final OrderEditorViewController controller;

    public RefreshRunnable(OrderEditorViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.bindValue(OrderEditorViewController.RESET_TAG);
    }
}
