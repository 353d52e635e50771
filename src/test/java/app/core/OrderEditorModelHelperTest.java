/*
 * Creates an edit model for an order through OrderEditorModelHelper and checks that findOrder
 * picks that same order object out of an orders response, and returns null once the response no
 * longer holds it.
 */
package app.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ListTO;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

/**
 * Modifying an order: the edit model refers to the order, and the modify screen finds that order
 * in the orders feed.
 */
public class OrderEditorModelHelperTest {

    @Test
    public void editModelFindsItsOrderInTheOrdersFeed() {
        // A dynamic proxy implements StringProvider with every method returning an empty string,
        // since the helper needs a provider but no text is checked here.
        StringProvider strings = (StringProvider) Proxy.newProxyInstance(StringProvider.class.getClassLoader(),
                new Class<?>[]{StringProvider.class}, (proxy, method, args) -> "");
        OrderEditorModelHelper helper = new OrderEditorModelHelper(new OrderEntryFactory(), strings);
        OrderTO other = order("41");
        OrderTO edited = order("42");
        OrderEditorPresenter model = helper.newModelForOrderEdit(edited);

        OrderResponseTO response = new OrderResponseTO();
        response.orders = new ListTO<>(Arrays.asList(other, edited));
        // Order 41 comes first in the list, so the match must come from the model's order and not
        // from list position.
        assertSame(edited, OrderEditorModelHelper.findOrder(response, model));

        response.orders = new ListTO<>(Collections.singletonList(other));
        assertNull(OrderEditorModelHelper.findOrder(response, model));
    }

    /**
     * Only orderId is set, as the one field that tells the two orders apart.
     */
    private static OrderTO order(String id) {
        OrderTO order = new OrderTO();
        order.orderId = id;
        return order;
    }
}
