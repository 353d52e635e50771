/*
 * Holds the RxJava steps that turn the selected environment into the demo/live switch. Each step
 * is a shared function object: a non-pair environment hides the switch and is filtered out, and a
 * pair is reduced to one key, which then becomes the switch's action.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.Visibility
import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * The steps of [EnvironmentStore]: the demo/live switch shows only while the selected environment
 * is a demo/live pair, and its state follows the pair's current key (demo is Dismiss, live Confirm).
 */
object EnvironmentMappers {

    @JvmField
    val TO_VISIBILITY = Function<KeyedCollection, Visibility> {
        if (it is DemoLiveEnvironmentDescriptor) Visibility.Visible else Visibility.Gone
    }

    @JvmField
    val IS_ENVIRONMENT_DESCRIPTOR = Predicate<KeyedCollection> { it is DemoLiveEnvironmentDescriptor }

    /**
     * take(1) passes on only the first key the pair emits and then completes, so later key changes
     * of that pair do not reach the switch through this step.
     */
    @JvmField
    val TO_SELECTOR_UPDATES = Function<DemoLiveEnvironmentDescriptor, Observable<DemoLiveEnvironmentDescriptor.Key>> {
        it.keyObservable.take(1)
    }

    @JvmField
    val TO_SELECTOR_STATE = Function<DemoLiveEnvironmentDescriptor.Key, UiAction> {
        // With no else branch, this when must cover every Key, so a new key cannot compile until
        // it is mapped here.
        when (it) {
            DemoLiveEnvironmentDescriptor.Key.Demo -> UiAction.Dismiss
            DemoLiveEnvironmentDescriptor.Key.Live -> UiAction.Confirm
        }
    }
}
