/*
 * Each switcher option gets its own listener holding its index. A click maps the index to Dismiss
 * or Confirm and subscribes to the exchange's applyState result without handling its outcome.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.login.demolive.DemoLiveFragment

/**
 * A tap on an option of the demo/live switcher: index 0 (the left option) chooses demo, any other
 * index live. The choice goes to the environment exchange, which keeps it for the next login.
 */
class DemoLiveClickListener(private val fragment: DemoLiveFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val action = if (index == DemoLiveFragment.demoTabIndex) UiAction.Dismiss else UiAction.Confirm
        fragment.exchange.applyState(action).subscribe()
    }
}
