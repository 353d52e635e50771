/*
 * Holds an error message as a single-field data value.
 */
package app.core

data class ErrorData(
    val message: String
)
