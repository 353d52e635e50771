package app.core

/**
 * The subscribing side of a pipe feed, which a RequestCallback extends: its subscribe(PipeCallback)
 * belongs to the maker's pipes library, which the first commit does not hold, so it declares nothing.
 */
interface ResponseListener<T>
