/*
 * Feeds OrderStateBinder two states under Robolectric and reads the visibility of the plain views
 * it was given. A SingleOrderContent with first argument false and one status card hides the
 * indication and both buttons. An OverlayLoading(true) that follows makes the indication visible
 * again, so the binder sets visibility afresh on each state.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.fenvetro.dxmarket.client.ui.autorized.base.CardContentView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The single order details screen: an order that cannot be edited shows its card without the
 * cancel and modify buttons; a cancel in flight shows the indication again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStateBinderTest {

    @Test
    public void aReadOnlyOrderHasNoButtonsAndACancelInFlightShowsTheIndication() {
        Context context = RuntimeEnvironment.getApplication();
        View indication = new View(context);
        Button cancel = new Button(context);
        Button modify = new Button(context);
        OrderStateBinder binder = new OrderStateBinder(indication, cancel, modify, new CardContentView(context, null));

        binder.accept(new OrderContentStore.OrderContentState.SingleOrderContent(false,
                Collections.singletonList(new CardContentState("Status", new DisplayValue.TextValue("WORKING")))));

        assertEquals(View.GONE, indication.getVisibility());
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(View.GONE, modify.getVisibility());

        // The loading state comes after the content state, so this also checks that a later state
        // can show the indication the content state hid.
        binder.accept(new OrderContentStore.OrderContentState.OverlayLoading(true));

        assertEquals(View.VISIBLE, indication.getVisibility());
    }
}
