package app.core

/**
 * A plain text shown as a message: the text alone, without its own color, in the default snackbar.
 */
fun String.ifNotEmpty(): MessageDisplay.Message.Text =
    MessageDisplay.Message.Text(buildTextViewState { addText(this@ifNotEmpty) })
