/*
 * Adds to MenuModel's state the inputs that change it, and a separate stream for the close event.
 */
package app.core

import io.reactivex.Observable

/**
 * Drives the menu flow: the screen state, the account switch and the flow's close event.
 */
interface MenuFlowModel : MenuModel {

    fun closeFlowEvent(): Observable<CloseEvent>

    fun openMenuFragment()

    fun onAccountSwitchStarted()

    fun onAccountSwitchFinished()

    fun onAccountSelected(id: Int)

    fun onTypeChanged(index: Int)

    fun onPeriodChanged(index: Int)

    fun onReset()

    fun onRefresh()

    fun onSell()

    fun onZoomOut()

    enum class CloseEvent { CLOSE }
}
