package app.core

/** The handle that CancelableFeed extends; it declares nothing. */
interface WorkHandle
