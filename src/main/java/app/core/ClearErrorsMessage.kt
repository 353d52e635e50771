package app.core

/**
 * Takes away every validation error shown.
 */
class ClearErrorsMessage : TextMessage()
