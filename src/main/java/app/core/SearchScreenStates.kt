/*
 * Maps a state onto three views of the search binding. The progress view follows isVisible and the
 * result list follows isReady. The empty label shows only for the Hidden object, so Undefined
 * leaves it hidden even though it has the same flags.
 */
package app.core

import androidx.core.view.isVisible
import com.fenvetro.dxmarket.library.databinding.FragmentSearchBinding

/**
 * Shows a search screen state: the progress while a query waits for its answer, the result list
 * once the answer has rows, and the nothing-found label when it has none.
 */
fun applyState(binding: FragmentSearchBinding, state: SearchScreenState) {
    binding.searchProgress.isVisible = state.isVisible
    binding.searchResult.isVisible = state.isReady
    binding.searchEmpty.isVisible = state == SearchScreenState.Hidden
}
