/*
 * Lists sixteen screen states as singleton objects of a sealed class, so a when expression over
 * ScreenState is exhaustive only if it handles each of them.
 */
package app.core

sealed class ScreenState {
    object Idle : ScreenState()
    object Loading : ScreenState()
    object Refreshing : ScreenState()
    object Empty : ScreenState()
    object Error : ScreenState()
    object Offline : ScreenState()
    object Retrying : ScreenState()
    object Paused : ScreenState()
    object Completed : ScreenState()
    object Cancelled : ScreenState()
    object Pending : ScreenState()
    object Ready : ScreenState()
    object Expired : ScreenState()
    object Skipped : ScreenState()
    object Blocked : ScreenState()
    object Unknown : ScreenState()
}
