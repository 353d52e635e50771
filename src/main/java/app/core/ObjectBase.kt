package app.core

/** The open base of SimpleBase; it adds nothing. */
open class ObjectBase
