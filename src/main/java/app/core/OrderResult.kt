package app.core

/**
 * What a trading action on an order or position opens the editor with (the editor's own name for
 * it is [OrderEditorParams]).
 */
typealias OrderResult = OrderEditorParams
