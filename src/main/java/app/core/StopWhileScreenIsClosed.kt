/*
 * Caps a fragment's lifecycle through a fragment transaction on each screen-off or screen-on
 * broadcast. The receiver is registered on the application context and removed when the fragment
 * is destroyed. A weak map of watched fragments stops a second call on the same fragment, such as
 * after its view is recreated, from registering another receiver.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * The keys are weak, so an entry never keeps a fragment alive on its own; onDestroy removes the
 * entry anyway.
 */
private val watched = WeakHashMap<Fragment, Boolean>()

/**
 * Stops this fragment (and so its feeds, which are disposed on stop) while the device screen is
 * off, and lets it resume when the screen comes on again. Called from onViewCreated; a fragment is
 * watched once, until it is destroyed.
 */
fun Fragment.stopWhileScreenIsClosed() {
    val fragment = this
    if (watched.put(fragment, true) != null) return
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A commit after the state is saved would throw, and a fragment that is no longer
            // added gets no transaction.
            if (fragment.isStateSaved || !fragment.isAdded) return
            // Screen off caps the fragment at CREATED, which takes it through pause and stop. Any
            // other action, here screen on, lifts the cap back to RESUMED.
            val state = if (intent.action == Intent.ACTION_SCREEN_OFF) Lifecycle.State.CREATED else Lifecycle.State.RESUMED
            fragment.parentFragmentManager.beginTransaction().setMaxLifecycle(fragment, state).commit()
        }
    }
    // Unregistering uses this same application context, so registration and removal always match.
    val context = requireContext().applicationContext
    val filter = IntentFilter(Intent.ACTION_SCREEN_OFF).apply { addAction(Intent.ACTION_SCREEN_ON) }
    context.registerReceiver(receiver, filter)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            context.unregisterReceiver(receiver)
            watched.remove(fragment)
        }
    })
}
