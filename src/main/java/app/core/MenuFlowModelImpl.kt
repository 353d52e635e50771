package app.core

import app.core.MenuModel.MenuState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Keeps the menu flow's state; the flow starts on the menu and a switch of account shows the
 * indication until it is done.
 */
class MenuFlowModelImpl : MenuFlowModel {

    private val states = BehaviorSubject.createDefault<MenuState>(MenuState.Menu)
    private val closeEvents = PublishSubject.create<MenuFlowModel.CloseEvent>()

    override val state: Observable<MenuState>
        get() = states.distinctUntilChanged()

    override fun closeFlowEvent(): Observable<MenuFlowModel.CloseEvent> = closeEvents

    /** The settings' logout: closes the menu flow, whose CLOSE ends the session. */
    override fun openMenuFragment() = closeEvents.onNext(MenuFlowModel.CloseEvent.CLOSE)

    override fun onAccountSwitchStarted() = states.onNext(MenuState.Indication)

    override fun onAccountSwitchFinished() = states.onNext(MenuState.Menu)

    override fun onAccountSelected(id: Int) = states.onNext(MenuState.AccountDetails)

    override fun onTypeChanged(index: Int) = states.onNext(MenuState.ChartType(index))

    override fun onPeriodChanged(index: Int) = states.onNext(MenuState.Period(index))

    override fun onReset() = states.onNext(MenuState.Menu)

    override fun onRefresh() = states.onNext(MenuState.News)

    override fun onSell() = states.onNext(MenuState.CurrencySelector)

    override fun onZoomOut() = states.onNext(MenuState.Settings)
}
