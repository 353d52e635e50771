package app.core

import android.content.res.Resources
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import io.reactivex.Observable

class EventsFeedSource(resources: Resources, clientModel: LoginController) : FlowProvider {

    private val resourceStrings = ResourceStrings(resources)
    private val clientModel = clientModel
    private val eventMapper = Dispatcher(resourceStrings)

    override val flow: Observable<EventResponseData> get() {
        // Events are paired with the latest account list; an event arriving before any accounts
        // emission is dropped by withLatestFrom.
        val events = clientModel.client.getFeed(ApiRequests.events)
        val eventsSubject = events.asDataObservable()
        val accounts = clientModel.client.getFeed(ApiRequests.accounts)
        val accountsSubject = accounts.asDataObservable().map(ResponseMapper.accountsMapper)
        return eventsSubject.withLatestFrom(accountsSubject, StateMapper(this))
    }
}
