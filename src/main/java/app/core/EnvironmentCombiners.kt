/*
 * The key argument is discarded, so two different keys paired with the same descriptor give
 * identical results.
 */
package app.core

import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor
import io.reactivex.functions.BiFunction

/**
 * Joins the selected demo/live environment with the last key chosen: the environment is passed on
 * each time either changes, so its key is read again.
 */
object EnvironmentCombiners {

    @JvmField
    val SELECTED_ENVIRONMENT =
        BiFunction<DemoLiveEnvironmentDescriptor, DemoLiveEnvironmentDescriptor.Key, DemoLiveEnvironmentDescriptor> { descriptor, _ -> descriptor }
}
