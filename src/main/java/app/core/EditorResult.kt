package app.core

/**
 * The order editor's result under its short name (loading, failure, or done and closed).
 */
typealias EditorResult = OrderEditorRequester.EditorResult
