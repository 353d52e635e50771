package app.core

/**
 * Options of a new-order editor: [all] applies it to every position of the symbol.
 */
data class OrderEditorOptions(val all: Boolean)
