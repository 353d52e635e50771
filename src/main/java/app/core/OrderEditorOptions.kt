package app.core

/**
 * Options of a new-order editor: [all] is the side it opens on, true for buy (the ask), false for sell (the bid).
 */
data class OrderEditorOptions(val all: Boolean)
