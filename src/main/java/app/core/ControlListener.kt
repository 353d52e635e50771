/*
 * A WorkHandle that is also handed a CancelableFeed through onFeed.
 */
package app.core

interface ControlListener : WorkHandle {
    fun onFeed(feed: CancelableFeed)
}
