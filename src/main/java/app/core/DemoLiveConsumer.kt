/*
 * One consumer class serves two subscriptions, told apart by which constructor filled its fields.
 * The fragment form toggles the two buttons' selection from a UiAction, and the view form applies
 * a Visibility. The value is cast to the matching type, so feeding the other stream fails with
 * ClassCastException.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.extensions.Visibility
import com.fenvetro.dxmarket.client.ui.login.demolive.DemoLiveFragment
import io.reactivex.functions.Consumer

/**
 * The demo/live switcher's subscriptions: with the fragment it selects the option of the chosen
 * environment (Dismiss is demo, Confirm live); with the view it shows or hides the switcher.
 */
class DemoLiveConsumer private constructor(
    private val fragment: DemoLiveFragment?,
    private val view: View?
) : Consumer<Any> {

    constructor(fragment: DemoLiveFragment) : this(fragment, null)

    constructor(view: View) : this(null, view)

    override fun accept(value: Any) {
        // The public constructors each pass exactly one non-null argument, so only one branch can
        // apply.
        if (fragment != null) {
            val binding = fragment.binding
            when (value as UiAction) {
                UiAction.Dismiss -> {
                    binding.buttonStart.isSelected = true
                    binding.buttonEnd.isSelected = false
                }
                UiAction.Confirm -> {
                    binding.buttonStart.isSelected = false
                    binding.buttonEnd.isSelected = true
                }
            }
        } else if (view != null) {
            when (value as Visibility) {
                Visibility.Visible -> view.show()
                // Invisible has no helper here, so the visibility is set directly, and the view
                // keeps its space in the layout.
                Visibility.Invisible -> view.visibility = View.INVISIBLE
                Visibility.Gone -> view.hide()
            }
        }
    }
}
