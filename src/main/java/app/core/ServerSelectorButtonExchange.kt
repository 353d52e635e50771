package app.core

/**
 * The server selector button under the login form (its state, a click ([StateHolder.start]) and a
 * long click ([StateHolder.stop])): the login form names the first commit's StateHolder so.
 */
typealias ServerSelectorButtonExchange = StateHolder
