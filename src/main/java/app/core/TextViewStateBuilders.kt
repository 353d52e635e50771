/*
 * Wraps TextViewState.Builder in a builder-lambda function and adds shorthand overloads for
 * uncolored parts and for making labels.
 */
package app.core

/**
 * Builds a TextViewState with the builder's calls.
 */
fun buildTextViewState(block: TextViewState.Builder.() -> kotlin.Unit): TextViewState {
    val builder = TextViewState.Builder()
    // The block runs on the fresh builder before build, so every call inside it lands in the
    // result.
    builder.block()
    return builder.build()
}

/**
 * Adds a text part without its own color.
 */
fun TextViewState.Builder.addText(label: CharSequence) {
    // Passes -1 as the color, the value these helpers use for a part without its own color.
    addText(label, -1)
}

/**
 * Adds a string resource part without its own color.
 */
fun TextViewState.Builder.addResource(@androidx.annotation.StringRes stringRes: Int) {
    addResource(stringRes, -1)
}

/** A label showing the given text. */
fun text(text: CharSequence): TextViewState.Label = TextViewState.Label.TextLabel(text)

/** A label showing the given string resource. */
fun resource(@androidx.annotation.StringRes resId: Int): TextViewState.Label = TextViewState.Label.ResourceLabel(resId)
