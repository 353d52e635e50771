/*
 * Builds the two fragments of the watchlist editing flow, which need constructor arguments that a
 * default fragment factory could not supply. For each recognised class name it reads the
 * coordinator's current flow scope and passes in the matching exchange's current value. The value
 * is read when the fragment manager instantiates the fragment, so it reflects the scope at that
 * moment.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.EditWatchlistFragment

class EditWatchlistFragmentFactory(
    val screenClass: Class<*>,
    val flowCoordinator: EditWatchlistFlowCoordinator
) : TypedFragmentFactory<EditWatchlistFragment, AddInstrumentFragment>() {

    /**
     * Called by the fragment manager with a class name. Any name other than the two fragment
     * classes throws, and the error carries the screen class and both accepted classes.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            EditWatchlistFragment::class.java.name -> {
                EditWatchlistFragment(flowCoordinator.scope.value.editWatchlistExchange.value)
            }
            AddInstrumentFragment::class.java.name -> {
                AddInstrumentFragment(flowCoordinator.scope.value.addInstrumentExchange.value)
            }
            else -> throw IllegalFragmentInstantiateException(
                className,
                screenClass,
                EditWatchlistFragment::class.java,
                AddInstrumentFragment::class.java
            )
        }
    }

}
