/*
 * Maps one filled limit-order event through EventDataMapper. It checks both the resulting
 * OrderEventData and the title of the SnackbarOrderMessage built from it, using the app's real
 * string resources.
 */
package com.fenvetro.dxmarket.client.transport.events;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import app.core.EventsFeedSource;
import app.core.LoginController;
import app.core.OrderEventData;
import app.core.SnackbarOrderMessage;
import app.core.TextViewState;

import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.order.OrderEventTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An order event of the events feed becomes order event data, and its message is titled by the event. */
@RunWith(RobolectricTestRunner.class)
public class EventDataMapperTest {

    @Test
    public void aFilledOrderEventBecomesAMessageTitledOrderFilled() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // A dynamic proxy answers every LoginController call with null, so the mapping gets no
        // data from a client.
        LoginController noClient = (LoginController) Proxy.newProxyInstance(LoginController.class.getClassLoader(),
                new Class<?>[]{LoginController.class}, (proxy, method, args) -> null);
        OrderEventTO event = new OrderEventTO();
        event.eventType = EventTypeEnum.FILLED_ORDER_EVENT;
        // The order carries only its type; LIMIT is what the "Limit" label checked below comes
        // from.
        event.order = new OrderTO();
        event.order.type = OrderTypeEnum.LIMIT;

        // invoke returns a general type; the cast fails if the event did not become
        // OrderEventData.
        OrderEventData data = (OrderEventData) new EventDataMapper(new EventsFeedSource(resources, noClient)).invoke(event);

        assertEquals(EventType.FILLED_ORDER_EVENT, data.getEventType());
        assertEquals("Limit", data.getOrderTypeProvided().toString());
        // The title is the first part of the first item in the message's text.
        TextViewState.Label.TextLabel title = (TextViewState.Label.TextLabel)
                new SnackbarOrderMessage(data, resources).getText().getItems().get(0).getFirst();
        assertEquals("Order filled", title.getText().toString());
    }
}
