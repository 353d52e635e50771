/*
 * Drives the events feed from timer callbacks. Start and stop follow the timer, and each tick
 * moves the feed key to that tick's timestamp.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.events.EventsRequestTO
import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO

internal class EventsFeedController(client: PipestoneClient) : TimerCallbacks {

    private val feed: Feed<EventsRequestTO, EventsResponseTO> = client.getFeed(ApiRequests.events)

    override fun onStart() {
        feed.start()
    }

    override fun onStop() {
        feed.stop()
    }

    override fun onTick(timestamp: Long) {
        // The key is replaced only when the timestamp differs, so repeated equal ticks leave the
        // feed alone. A null current key always gets set.
        if (feed.currentKey()?.lastTimeStamp != timestamp) feed.setKey(EventsRequestTO(timestamp))
    }
}
