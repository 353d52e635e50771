/*
 * A text message identified only by a key string.
 */
package app.core

class FieldError(val key: String) : TextMessage()
