/*
 * Hosts the signed-in phone screen, where a bottom navigation bar switches between four navigation
 * graphs. Each graph lives in its own nav host fragment, tagged by its index; only the selected
 * one is attached and the rest are detached. onCreate sends users who are not authorized to
 * MainActivityImpl. Otherwise it builds the fragment factory, the message dispatcher, keyboard
 * tracking, the nav hosts and their listeners, then starts data feeds and the session. Fragment UI
 * events come in through handleEvent, and the nested processor turns them into dispatcher
 * messages, back navigation or dialogs. The dispatcher shows messages only between onStart and
 * onStop.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.DxFragmentFactory
import com.fenvetro.dxmarket.client.ui.app.activity.KeyboardDelegateImpl
import com.fenvetro.dxmarket.client.ui.app.main.MainActivityImpl
import com.fenvetro.dxmarket.client.ui.generic.GenericFragment
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.InvalidateActionBarEvent
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent
import com.fenvetro.dxmarket.client.ui.message.events.HideAllValidationNotificationEvent
import com.fenvetro.dxmarket.client.ui.message.events.HideValidationNotificationEvent
import com.fenvetro.dxmarket.client.ui.message.events.ShowActionMessageEvent
import com.fenvetro.dxmarket.client.ui.message.events.ShowErrorNotificationEvent
import com.fenvetro.dxmarket.client.ui.message.events.ShowValidationNotificationEvent
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref
import app.core.ActivityComponents
import app.core.ApiRequests
import app.core.BackStackChangeListener
import app.core.BaseActivity
import app.core.BottomNavListener
import app.core.BottomNavigationController
import app.core.ConfigurationChangeListener
import app.core.ConfigurationObserver
import app.core.ErrorMessage
import app.core.ErrorSnackbarMessage
import app.core.MessageDispatcher
import app.core.ExchangeMessagesHolder
import app.core.FieldError
import app.core.ClearErrorsMessage
import app.core.KeyboardDelegate
import app.core.KeyboardState
import app.core.MultiActionListener
import app.core.KeyboardVisibilityListener
import app.core.MessageDisplay
import app.core.NavControllerObserver
import app.core.NavHost
import app.core.ObservableSource
import app.core.TaskRunnable
import app.core.PriceFormatter
import app.core.ScopeFactory
import app.core.ToolbarBinder
import app.core.ToolbarBinding
import app.core.UIEvent
import app.core.FieldErrorMessage
import app.core.ViewHolderConfig
import app.core.findOrCreateNavHost
import app.core.getAppScope
import app.core.getAuthorizedScope
import app.core.isAuthorized

class SmartphoneSideNavigationActivity : BaseActivity(), ViewHolderConfig,
    ActivityComponents,
    FragmentManager.OnBackStackChangedListener {

    /**
     * handleBack and onSupportNavigateUp dereference this with !!, so they throw while it is null;
     * the fallback host from navigator() also reads it.
     */
    var navController: NavController? = null
    /**
     * Set in onCreate only on the authorized path; while it is null, navigator() returns a stub
     * host instead.
     */
    var navigationHost: NavHost? = null

    /**
     * These lateinit fields are assigned only on the authorized path of onCreate; the early return
     * for users who are not authorized leaves them unset.
     */
    internal lateinit var configurationMonitor: ConfigurationObserver
    lateinit var eventDispatcher : MessageDispatcher
    lateinit var exchangeMessages : ObservableSource
    lateinit var keyboardDelegate: KeyboardDelegate

    companion object {

        const val ZERO_VALUE = 0

    }

    override val keyboard: KeyboardDelegate
        get() = keyboardDelegate

    /**
     * Filled in onCreate; handleBack ignores a back press while the current destination is one of
     * these ids.
     */
    val topLevelDestinationIds = mutableListOf<Int>()

    val actionBarHelper: ToolbarBinding = ToolbarBinder(this)

    override val actionBarBinding: ToolbarBinding
        get() = actionBarHelper

    override val messageDisplay: MessageDisplay
        get() = eventDispatcher

    /**
     * Builds a new processor for each event and returns whether it handled the event; the
     * processor overrides return true.
     */
    override fun handleEvent(event: UIEvent): Boolean {
        return event.accept(AbstractHelperProcessor(this))
    }

    /**
     * The fallback host forwards reads of navController to this activity, ignores writes, and
     * makes show and dismiss do nothing. This keeps the keyboard listener from failing before
     * navigationHost is set.
     */
    override fun navigator(): NavHost = navigationHost ?: object : NavHost {
        override var navController: NavController?
            get() = this@SmartphoneSideNavigationActivity.navController
            set(navController) {}
        override fun show() = Unit
        override fun dismiss() = Unit
    }

    /**
     * Passes the press to the base activity's onBackPressed only when there is no current
     * destination or it is not top-level. On a top-level destination the press does nothing.
     */
    fun handleBack() {
        val destination = navController!!.currentDestination
        if (destination == null || !topLevelDestinationIds.contains(destination.id)) {
            super.onBackPressed()
        }
    }

    /**
     * The container is the attached nav host fragment; its first child fragment counts as the
     * current screen only when it is a GenericFragment, otherwise the result is null.
     */
    fun getCurrentFragment(): GenericFragment? {
        val container: Fragment? =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
        if (container == null) {
            return null
        }
        return if (container.childFragmentManager.fragments.isEmpty()) null
        else container.childFragmentManager.fragments[0] as? GenericFragment
    }

    /**
     * Hides the soft keyboard on every fragment back stack change.
     */
    override fun onBackStackChanged() = keyboardDelegate.hideKeyboard(window.decorView)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationMonitor.dispatchConfigurationChange(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without authorization, the saved state is dropped by passing null to super.onCreate, the
        // activity finishes and MainActivityImpl starts. The early return skips all setup below.
        if (!isAuthorized) {
            super.onCreate(null)
            finish()
            val intent = Intent(this, MainActivityImpl::class.java)
            startActivity(intent)
            return
        }
        val app = getAppScope()
        val auth = getAuthorizedScope()
        // The factory must be installed before super.onCreate, because the fragments restored
        // there are created through it.
        supportFragmentManager.fragmentFactory = DxFragmentFactory(
            app,
            auth,
            auth,
            auth,
            auth,
            auth,
            app,
            auth,
            app.navigator,
            this,
            ScopeFactory(auth)
        )
        // The dispatcher reads messages from the authorized scope's event exchange.
        val messagesHolder = ExchangeMessagesHolder()
        exchangeMessages = messagesHolder
        messagesHolder.addExchange(auth.eventMessageExchange)
        eventDispatcher = MessageDispatcher(exchangeMessages)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        val rootView = findViewById<View>(android.R.id.content)!!
        // Hides the navigation host while the keyboard is shown and shows it again when the
        // keyboard is hidden.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(resources.displayMetrics.density,
                rootView) { if (it is KeyboardState.Shown) navigator().dismiss() else navigator().show() }
        )
        keyboardDelegate = KeyboardDelegateImpl(window)
        topLevelDestinationIds.apply {
            add(R.id.full_watchlist_flow)
            add(R.id.search_fragment)

            add(R.id.menu_fragment)
        }
        actionBarHelper.setupToolbar()
        app.activityProvider.onCreated(this)
        supportFragmentManager.addOnBackStackChangedListener(this)
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!
        // -1 means no saved selection, so the view's default item is kept.
        savedInstanceState?.let {
            val selectedMenu = savedInstanceState.getInt("selected_menu", -1)
            if (selectedMenu != -1) {
                bottomNavigationView.selectedItemId = selectedMenu
            }
        }
        navigationHost = BottomNavigationController(bottomNavigationView)
        // The list order sets the tag index: the graph at index 0 becomes the first fragment that
        // the back stack listener returns to.
        val navGraphIds = arrayListOf(
            R.navigation.watchlist,
            R.navigation.portfolio,
            R.navigation.search,
            R.navigation.menu
        )
        val fragmentManager = supportFragmentManager
        val graphIdToTagMap = SparseArray<String>()
        val selectedItemTag = Ref.ObjectRef<String?>()
        val navControllerLiveData = MutableLiveData<NavController>()
        val firstFragmentGraphId = Ref.IntRef()
        // For each graph, the selected host is attached and its controller is published to the
        // LiveData; every other host is detached. Matching needs the menu item ids to equal the
        // graph ids. commitNow applies each change at once, so later lookups see it. For example,
        // if the watchlist graph is selected, index 0 is attached and made primary, and indexes 1
        // to 3 are detached.
        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = "bottomNavigation#$index"
            val navHostFragment =
                fragmentManager.findOrCreateNavHost(fragmentTag, navGraphId, R.id.nav_host_fragment_container)
            val graphId = navHostFragment.navController.graph.id
            if (index == 0) {
                firstFragmentGraphId.element = graphId
            }
            graphIdToTagMap.put(graphId, fragmentTag)
            if (bottomNavigationView.selectedItemId == graphId) {
                navControllerLiveData.value = navHostFragment.navController
                // The host becomes the primary navigation fragment only when the selected graph is
                // the one at index 0.
                val isPrimaryNavFragment = index == 0
                fragmentManager.beginTransaction().attach(navHostFragment).apply {
                    if (isPrimaryNavFragment) {
                        setPrimaryNavigationFragment(navHostFragment)
                    }
                }.commitNow()
            } else {
                fragmentManager.beginTransaction().detach(navHostFragment).commitNow()
            }
        }
        // Stays null if the selected item id matches no graph id.
        selectedItemTag.element = graphIdToTagMap[bottomNavigationView.selectedItemId]
        val firstFragmentTag = graphIdToTagMap[firstFragmentGraphId.element]
        // Shared with the listeners below, which update it
        val isOnFirstFragment = Ref.BooleanRef()
        // Starts true only when the selected tab is the first graph's tab.
        isOnFirstFragment.element = selectedItemTag.element == firstFragmentTag
        bottomNavigationView.setOnNavigationItemSelectedListener(BottomNavListener(fragmentManager,
            graphIdToTagMap,
            selectedItemTag,
            firstFragmentTag, isOnFirstFragment, navControllerLiveData))
        bottomNavigationView.setOnNavigationItemReselectedListener(MultiActionListener(graphIdToTagMap,
            fragmentManager))
        // Runs after the listeners are installed, because changing selectedItemId on a deep-link
        // match fires the selected listener, which switches the attached host.
        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = "bottomNavigation#$index"
            val navHostFragment =
                fragmentManager.findOrCreateNavHost(fragmentTag, navGraphId, R.id.nav_host_fragment_container)
            // Handle deep link
            if (navHostFragment.navController.handleDeepLink(intent)) {
                bottomNavigationView.selectedItemId = navHostFragment.navController.graph.id
            }
        }
        // Receives the same Ref holders and LiveData as the selection listener, so both work on
        // one shared state.
        fragmentManager.addOnBackStackChangedListener(BackStackChangeListener(
            isOnFirstFragment,
            fragmentManager, firstFragmentTag, bottomNavigationView, firstFragmentGraphId,
            navControllerLiveData
        ))
        // The observer is tied to this activity's lifecycle, so it receives controller changes
        // only while the activity is active.
        navControllerLiveData.observe(this, NavControllerObserver(this))

        // when started or restored, make some basic requests
        auth.client.getFeed(ApiRequests.accounts).setKey(AccountsRequestTO())
        // Each feed gets a new request object as its key on every create, including a restore.
        auth.client.getFeed(ApiRequests.orders).setKey(OrdersRequestTO())
        auth.client.getFeed(ApiRequests.positions).setKey(PositionsRequestTO())
        auth.authFlow.startSession()

        // Created last in onCreate; onConfigurationChanged relies on it.
        configurationMonitor = ConfigurationObserver(resources.configuration)
        configurationMonitor.listeners.listeners.add(ConfigurationChangeListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow follows the same path as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        if (bottomNavigationView != null) {
            // Read back in onCreate under the same key to restore the selected tab.
            outState.putInt("selected_menu", bottomNavigationView.selectedItemId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Attaches the message display to the coordinator layout on each start.
        eventDispatcher.attachTo(findViewById<CoordinatorLayout>(R.id.coordinator_layout)!!)
    }

    override fun onStop() {
        super.onStop()
        val dispatcher = eventDispatcher
        // Clearing the delegate and the subscriptions stops messages from reaching the UI while
        // the activity is stopped; onStart attaches again.
        dispatcher.delegate = null
        dispatcher.compositeDisposable.clear()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Tries the current controller first and falls back to the default handling only if it
        // cannot navigate up.
        return navController!!.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onSearchRequested(): Boolean {
        // Returning true without starting a search consumes the search request.
        return true
    }

    /**
     * Every override returns true, so an event it handles is never passed on; other event types
     * fall to the DefaultUIEventProcessor defaults.
     */
    class AbstractHelperProcessor(val activity: SmartphoneSideNavigationActivity) : DefaultUIEventProcessor() {
        override fun onHideValidationNotification(event: HideValidationNotificationEvent): Boolean {
            // The event source must be a String field key; any other type makes the cast throw.
            activity.eventDispatcher.post(FieldError(event.source as String))
            return true
        }

        override fun onCloseFragment(event: CloseFragmentEvent): Boolean {
            // With a strict source, the close goes ahead only if the current fragment is the same
            // class as the source. Otherwise the event is consumed without navigating.
            if (event.strictSource) {
                val source = event.source
                val fragment = activity.getCurrentFragment()
                if (fragment == null || !fragment.isSameClass(source)) {
                    return true
                }
            }
            activity.handleBack()
            return true
        }

        override fun onShowActionMessage(event: ShowActionMessageEvent): Boolean {
            val dispatcher = activity.eventDispatcher
            dispatcher.post(ErrorSnackbarMessage(ErrorMessage(event.text)))
            return true
        }

        override fun onShowDialogFragment(event: ShowDialogFragmentEvent): Boolean {
            // Every dialog fragment is shown under this same tag, whatever its content.
            event.dialogFragment.show(activity.supportFragmentManager, "order_confirmation")
            return true
        }

        override fun onShowErrorNotification(event: ShowErrorNotificationEvent): Boolean {
            val dispatcher = activity.eventDispatcher
            // A non-empty ErrorTO is converted into localized text; an empty one falls back to the
            // event's own message.
            val snackbar =
                    if (event.error != ErrorTO.EMPTY) ErrorSnackbarMessage(ErrorMessage(PriceFormatter.localizeError(
                            activity.resources,
                            event.error)))
                    else ErrorSnackbarMessage(event.message)
            dispatcher.post(snackbar)
            return true
        }

        override fun onInvalidateOptionsMenu(event: InvalidateOptionsMenuEvent): Boolean {
            // Posting to the content view defers the task until after the current frame; if the
            // view is missing, nothing happens.
            activity.findViewById<View>(android.R.id.content)
                    ?.post(TaskRunnable(activity))
            return true
        }

        override fun onInvalidateActionBar(event: InvalidateActionBarEvent): Boolean {
            val fragment = activity.getCurrentFragment()
            // Updates the toolbar only when a current GenericFragment exists.
            fragment?.let { activity.actionBarHelper.invalidateFor(fragment) }
            return true
        }

        override fun onShowValidationNotification(event: ShowValidationNotificationEvent): Boolean {
            activity.eventDispatcher
                    .post(FieldErrorMessage(event.message, event.source as String))
            return true
        }

        override fun onHideAllValidationNotifications(event: HideAllValidationNotificationEvent): Boolean {
            // Clears all field error messages at once.
            activity.eventDispatcher.post(ClearErrorsMessage())
            return true
        }
    }
}
