package app.core

import androidx.fragment.app.Fragment
import com.taldalin.dx.R
import io.reactivex.functions.Consumer

/**
 * The quote details branch of StateConsumer (its kind 17), split out so the quote details flow
 * builds without the other screens StateConsumer reaches: on the flow's coordinator, true lays the
 * overlay indication over the flow's container at once (a false right after it finds it), false
 * takes the first one found off again.
 */
class QuoteDetailsOverlayConsumer(private val target: Fragment) : Consumer<Boolean> {

    override fun accept(value: Boolean) {
        if (value) {
            target.childFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment_container, OverlayIndicationFragment::class.java, null)
                .commitNow()
        } else {
            target.childFragmentManager.fragments.find { it is OverlayIndicationFragment }?.let {
                target.childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
    }
}
