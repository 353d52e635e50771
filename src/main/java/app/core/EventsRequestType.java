/*
 * Singleton request type that pairs EventsRequestTO with EventsResponseTO and reports id 28.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.events.EventsRequestTO;
import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO;

public class EventsRequestType implements RequestType<EventsRequestTO, EventsResponseTO> {
    public static final EventsRequestType INSTANCE = new EventsRequestType();

    @Override
    public int getId() {
        return 28;
    }
}
