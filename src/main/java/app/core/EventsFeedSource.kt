/*
 * Builds a stream of event responses by pairing each events-feed emission with the latest accounts
 * list, which StateMapper turns into EventResponseData.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class EventsFeedSource(resources: Resources, clientModel: LoginController) : FlowProvider {

    @JvmField val resourceStrings = EventTextProvider(resources)
    private val clientModel = clientModel
    /**
     * Refers to the same EventTextProvider instance as resourceStrings.
     */
    internal val eventMapper: OrderEventFormatter = resourceStrings

    /**
     * Each read calls getFeed again and builds a new pipeline. withLatestFrom drops events that
     * arrive before the accounts feed has produced a value.
     */
    override val flow: Observable<EventResponseData> get() {
        val events = clientModel.pipestoneClient().getFeed(ApiRequests.events)
        val eventsSubject = events.asDataObservable()
        val accounts = clientModel.pipestoneClient().getFeed(ApiRequests.accounts)
        val accountsSubject = accounts.asDataObservable().map(MODE_MAP_ACCOUNTS_RESPONSE)
        return eventsSubject.withLatestFrom(accountsSubject, StateMapper(this) as BiFunction<EventsResponseTO, List<AccountData>, EventResponseData>)
    }
}
