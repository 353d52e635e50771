/*
 * Whatever class the provider asks for, create builds a StudiesListViewModel from the chart state,
 * symbol and controller given at construction, with an unchecked cast to the requested type.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the [StudiesListViewModel] of one symbol's study screens.
 */
class ListViewModelFactory(
    private val rr: ChartStudyState,
    private val symbol: String,
    private val flowRepository: StudiesController
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StudiesListViewModel(rr, symbol, flowRepository) as T
}
