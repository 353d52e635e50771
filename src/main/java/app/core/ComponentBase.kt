package app.core

/** The open base of DisposableBase; it adds nothing. */
open class ComponentBase
