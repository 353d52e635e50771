package app.core

interface StateHolder4 {

    val state: Observable2<HolderState>

    /**
     * Exactly two states; a when over them needs no else branch.
     */
    sealed class HolderState {

        object Primary : HolderState()

        object Secondary : HolderState()

    }
}
