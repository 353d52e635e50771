/*
 * Sends every click on its view to the controller's submitOrder, ignoring which view was clicked;
 * the controller is fixed at construction.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorViewController;

/**
 * The order editor's confirm button: sends the order.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final OrderEditorViewController controller;

    public SubmitClickListener(OrderEditorViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.submitOrder();
    }
}
