/*
 * Hosts the main screen: it builds its helpers lazily, wires them into the activity lifecycle and
 * routes touches, configuration changes and up-navigation through them. The fragment factory must
 * be installed before the base onCreate runs. Message display and the keyboard's touch listener
 * are attached in onStart and detached in onStop, so they are active only while the activity is
 * started.
 */
package com.fenvetro.dxmarket.client.ui.app.main

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.app.activity.KeyboardDelegateImpl
import com.fenvetro.dxmarket.library.databinding.MainActivityLayoutBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.core.BaseActivity
import app.core.BottomNavigationController
import app.core.ConfigurationObserver
import app.core.CoordinatorProvider
import app.core.ExchangeMessagesHolder
import app.core.FlagListener
import app.core.KeyboardDelegate
import app.core.MainActivity
import app.core.MainFragmentFactory
import app.core.MessageDispatcher
import app.core.NavHost
import app.core.ToolbarBinder
import app.core.TouchDispatcher
import app.core.getAppScope

class MainActivityImpl : BaseActivity(R.layout.main_activity_layout), MainActivity {
    private val compositeMessageExchange: ExchangeMessagesHolder by lazy { ExchangeMessagesHolder() }
    override val messageDisplayer: MessageDispatcher by lazy { MessageDispatcher(compositeMessageExchange) }

    /**
     * Lazy, so the delegate is built on first use, once the activity has a window; here that first
     * use is onStart.
     */
    override val keyboardDelegate: KeyboardDelegate by lazy { KeyboardDelegateImpl(window) }
    val compositeDispatchTouchEventDelegate: TouchDispatcher by lazy { TouchDispatcher() }
    override val actionBarDelegate: ToolbarBinder by lazy { ToolbarBinder(this) }
    override val bottomNavigationDelegate: NavHost by lazy {
        // The !! throws if the layout has no bottom navigation view, so this must not be read
        // before the content view exists.
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!
        BottomNavigationController(bottomNavigationView)
    }
    /**
     * Held as a plain Lazy rather than a delegate so onCreate can read .value and hand the factory
     * to the fragment manager.
     */
    override val flowCoordinatorProvider: Lazy<CoordinatorProvider<MainFlowCoordinator>> =
        lazy { MainFragmentFactory(this.javaClass, this) }

    private val binding: MainActivityLayoutBinding by viewBinding(MainActivityLayoutBinding::bind)

    private val configDelegate by lazy {
        ConfigurationObserver(resources.configuration)
    }

    /**
     * The touch dispatcher sees each event first; the normal activity dispatch runs only when it
     * returns false, so a listener returning true swallows the touch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return compositeDispatchTouchEventDelegate.dispatchTouchEvent(event) || super.dispatchTouchEvent(
            event
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards the new configuration to the observer, which notifies the listener registered
        // in onCreate.
        configDelegate.dispatchConfigurationChange(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, which inflates the layout and restores the coordinator.
        supportFragmentManager.fragmentFactory = flowCoordinatorProvider.value
        super.onCreate(savedInstanceState)
        getAppScope().activityProvider.onCreated(this)
        actionBarDelegate.setupToolbar()
        // Any flag change the observer reports, whatever its value, tells the app-scope activity
        // provider that this activity's configuration changed.
        configDelegate.listeners.listeners.add(object : FlagListener {
            override fun onFlagChanged(flag: Boolean) {
                getAppScope().activityProvider.onConfigurationChanged(this@MainActivityImpl)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Attached in onStart, when the binding's coordinator layout is available.
        messageDisplayer.attachTo(binding.coordinatorLayout)
        compositeDispatchTouchEventDelegate.addListener(keyboardDelegate)
    }

    override fun onStop() {
        super.onStop()
        // Dropping the display target and clearing its subscriptions undoes the onStart
        // attachment.
        messageDisplayer.delegate = null
        messageDisplayer.compositeDisposable.clear()
        // Pairs with addListener in onStart, so a stopped activity does not route touches to the
        // keyboard delegate.
        compositeDispatchTouchEventDelegate.removeListener(keyboardDelegate)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes to the bottom navigation's controller first; a null controller or a navigateUp
        // that returns false falls back to the default behaviour.
        return bottomNavigationDelegate.navController?.navigateUp() == true
                || super.onSupportNavigateUp()
    }
}
