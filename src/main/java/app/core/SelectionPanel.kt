package app.core

import kotlin.Unit

/**
 * Reports the selected index and its checked state through onSelected.
 */
class SelectionPanel(
    private val params: CheckableRowBinding,
    private val onSelected: (index: Int, isSelected: Boolean) -> Unit
) : ViewHolderBase(params.root) {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
