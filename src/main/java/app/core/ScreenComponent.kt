/*
 * Bundles a screen's state holder, actions, messages and navigation, observing the lifecycle.
 */
package app.core

import androidx.lifecycle.LifecycleObserver

interface ScreenComponent : LifecycleObserver {
    fun stateHolder(): StateHolder
    fun actions(): ActionDispatcher
    fun messages(): MessageDisplay
    fun navigation(): NavHost
}
