/*
 * Creates the study-list flow's fragments and dialogs by comparing the requested class name with
 * known classes, and injects dependencies taken from the coordinator's scope. Screens that need a
 * symbol or settings parse the coordinator's requireArguments(), so the coordinator must hold
 * matching arguments when they are created or when their factories run. View-model factories are
 * passed as lambdas, so each one is built only when the fragment invokes it, and every invocation
 * builds a new instance.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.studies.StudyListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.PaletteConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.RangeSelectorDialog
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListAddFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListEditFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudySettingsFragment

internal class StudyListFragmentFactory(
    private val fragmentClass: Class<*>,
    private val coordinator: StudyListFlowCoordinator
) : SixFragmentFactory<
    StudiesListFragment,
    StudiesListAddFragment,
    StudiesListEditFragment,
    StudySettingsFragment,
    PaletteConfirmationDialog,
    RangeSelectorDialog>() {

    /**
     * Matching uses fully qualified class names; classLoader is not consulted.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when {
            StudiesListFragment::class.java.name == className -> {
                // The symbol is parsed once, here, and captured by both lambdas below, so they
                // keep the value it had when the fragment was created.
                val symbol = QuoteDetailsArgs.fromBundle(coordinator.requireArguments()).symbol

                // Both view-model lambdas build ListViewModelFactory instances with the same rr,
                // symbol and flowRepository.
                StudiesListFragment(
                    coordinator.scope.applicationPreferences,
                    {
                        ListViewModelFactory(
                            rr = coordinator.scope.rr,
                            symbol = symbol,
                            flowRepository = coordinator.scope.flowRepository
                        )
                    },
                    {
                        ListViewModelFactory(
                            rr = coordinator.scope.rr,
                            symbol = symbol,
                            flowRepository = coordinator.scope.flowRepository
                        )
                    }
                )
            }
            // The add screen needs only preferences and reads no arguments.
            StudiesListAddFragment::class.java.name == className -> {
                StudiesListAddFragment(
                    preferences = coordinator.scope.applicationPreferences
                )
            }
            StudiesListEditFragment::class.java.name == className -> {
                // The edit screen takes its symbol from StudyEditArgs rather than
                // QuoteDetailsArgs, again parsed once at creation.
                val symbol = StudyEditArgs.fromBundle(coordinator.requireArguments()).symbol
                StudiesListEditFragment(
                    preferences = coordinator.scope.applicationPreferences,
                    viewModel = {
                        ListViewModelFactory(
                            rr = coordinator.scope.rr,
                            symbol = symbol,
                            flowRepository = coordinator.scope.flowRepository
                        )
                    }
                )
            }
            StudySettingsFragment::class.java.name == className -> {
                // Unlike the branches above, SettingsArgs is parsed inside each lambda, so the
                // arguments are read again every time the fragment invokes a factory. Both
                // factories receive the same settings, profiles and rm.
                StudySettingsFragment(
                    preferences = coordinator.scope.applicationPreferences,
                    screen = {
                        ScreenViewModelFactory(
                            side = com.fenvetro.dxmarket.client.ui.quote.study.SettingsArgs.fromBundle(
                                coordinator.requireArguments()
                            ),
                            settings = coordinator.scope.studySettings,
                            profiles = coordinator.scope.studyProfiles,
                            rm = coordinator.scope.rm
                        )
                    },
                    deleteConfirmation = {
                        AlertViewModelFactory(
                            side = com.fenvetro.dxmarket.client.ui.quote.study.SettingsArgs.fromBundle(
                                coordinator.requireArguments()
                            ),
                            settings = coordinator.scope.studySettings,
                            profiles = coordinator.scope.studyProfiles,
                            rm = coordinator.scope.rm
                        )
                    }
                )
            }
            // The palette exchange is taken once, at dialog creation. The range dialog below does
            // the same with its exchange.
            PaletteConfirmationDialog::class.java.name == className -> {
                PaletteConfirmationDialog(
                    exchange = coordinator.scope.paletteConfirmationExchange
                )
            }
            RangeSelectorDialog::class.java.name == className -> {
                RangeSelectorDialog(
                    exchange = coordinator.scope.rangeSelectorExchange
                )
            }
            else -> {
                // Any other name throws IllegalFragmentInstantiateException, carrying the
                // requested name, the owning fragmentClass and a list of fragment classes.
                throw IllegalFragmentInstantiateException(
                    className,
                    fragmentClass,
                    StudiesListFragment::class.java,
                    StudiesListAddFragment::class.java,
                    StudiesListEditFragment::class.java,
                    PaletteConfirmationDialog::class.java,
                    RangeSelectorDialog::class.java
                )
            }
        }
}
