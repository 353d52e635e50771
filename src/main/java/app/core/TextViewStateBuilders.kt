package app.core

/**
 * Builds a TextViewState with the builder's calls.
 */
fun buildTextViewState(block: TextViewState.Builder.() -> kotlin.Unit): TextViewState {
    val builder = TextViewState.Builder()
    builder.block()
    return builder.build()
}

/**
 * Adds a text part without its own color.
 */
fun TextViewState.Builder.addText(label: CharSequence) {
    addText(label, -1)
}
