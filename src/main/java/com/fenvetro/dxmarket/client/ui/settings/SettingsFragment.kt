package com.fenvetro.dxmarket.client.ui.settings

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.core.ElevationController
import app.core.SettingsContract
import app.core.ToolbarItem
import app.core.getFragmentDrawable
import app.core.setToolbarConfiguration
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.runOnceOnDestroy
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroyOwner
import com.fenvetro.dxmarket.client.ui.misc.preference.PreferenceWithInfo
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * [PreferenceFragmentCompat] implementation for the SettingsFragment
 * that allows the user to change various settings
 */
class SettingsFragment(
    @JvmField val exchange: SettingsContract,
) : PreferenceFragmentCompat() {

    /**
     * [ThemedContextHolder] instance
     */
    private val themeHolder: ThemedContextHolder =
        ThemedContextHolder(
            androidx.preference.R.attr.preferenceTheme,
            { super.getContext() },
        )

    /**
     * Returns the [SwitchPreferenceCompat] for the One Click trading setting
     */
    val oneClickPreference: SwitchPreferenceCompat
        get() = requirePreference("one_click_trading")

    /**
     * Returns the [Preference] for the reset passcode setting
     */
    val resetPasscodePreference: Preference
        get() = requirePreference("reset_passcode")

    /**
     * Returns the [PreferenceWithInfo] for the Theme setting
     */
    internal val themePreference: PreferenceWithInfo
        get() = requirePreference<PreferenceWithInfo>("theme")

    /**
     * Returns the [SwitchPreferenceCompat] for the fingerprint setting
     */
    val fingerprintPreference: SwitchPreferenceCompat
        get() = requirePreference("use_fingerprint")

    /**
     * Returns the [SwitchPreferenceCompat] for the passcode setting
     */
    val passcodePreference: SwitchPreferenceCompat
        get() = requirePreference("use_passcode")

    /**
     * Searches for a [Preference] instance by it's key
     *
     * @param key the key of the [Preference] to search for
     * @return the [Preference] if it is found, otherwise throw an exception
     */
    private fun <T : Preference> requirePreference(key: String): T {
        // Throws IllegalArgumentException naming the key when the preference XML lacks it, rather
        // than returning null to callers.
        return requireNotNull(findPreference(key)) {
            "Preference with key '$key' not found on ${SettingsFragment::class.java.canonicalName}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Actions are subscribed in onCreate, not per view, so navigation requests survive view
        // recreation; they are switched to the main thread because fragment transactions need it.
        exchange.getActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    SettingsContract.SettingsAction.Stop -> {
                        // Stop opens passcode setup from settings; Reset opens the same screen
                        // with the reset flag set.
                        startPasscode(FRAGMENT_ID_SETTINGS, false)
                    }
                    SettingsContract.SettingsAction.OpenTheme -> {
                        startThemeSelection()
                    }
                    SettingsContract.SettingsAction.Start -> {
                        startFingerprint()
                    }
                    SettingsContract.SettingsAction.Reset -> {
                        startPasscode(FRAGMENT_ID_SETTINGS, true)
                    }
                    SettingsContract.SettingsAction.Dismiss -> Unit
                }
            }
            .disposeOnDestroyOwner(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_fragment, rootKey)
    }

    /**
     * Wraps the host context with the preferenceTheme style so preference views inflate with that
     * theme; the wrapper is cached and reused while the underlying context is the same object.
     */
    override fun getContext(): Context? {
        val superContext = themeHolder.contextProvider() ?: return null
        val lastWrapper = themeHolder.themedWrapper

        // Reuse is by identity of the base context, so a new host context after reattachment gets
        // a fresh wrapper.
        if (lastWrapper?.baseContext == superContext) return lastWrapper

        val resolved = TypedValue()
        // If the attribute is missing or resolves to resource id 0, the plain host context is
        // returned and nothing is cached.
        return if (
            superContext.theme.resolveAttribute(themeHolder.themeAttr, resolved, true) &&
            resolved.resourceId != 0
        ) {
            ContextThemeWrapper(superContext, resolved.resourceId)
        } else {
            null
        }?.also {
            themeHolder.themedWrapper = it
        } ?: superContext
    }

    override fun onStart() {
        super.onStart()
        setToolbarConfiguration(
            ToolbarItem(
                getString(R.string.settings),
                R.drawable.ic_cancel,
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The exchange is disposed once when the fragment lifecycle ends, not on each view
        // destruction, since its subscriptions outlive single views.
        lifecycle.runOnceOnDestroy {
            exchange.dispose()
        }

        // The fingerprint listener returns false: with no finger enrolled nothing is toggled and no
        // state is published, so only refreshSettings checks that switch. The other change
        // listeners return true so the switch accepts the toggle; refreshSettings then sets the
        // checked state from the published state.
        fingerprintPreference.setOnPreferenceChangeListener { _, _ ->
            exchange.toggleFingerprint()
            false
        }

        passcodePreference.setOnPreferenceChangeListener { _, _ ->
            exchange.togglePasscode()
            true
        }

        resetPasscodePreference.setOnPreferenceClickListener {
            exchange.resetPasscode()
            true
        }

        oneClickPreference.setOnPreferenceChangeListener { _, _ ->
            exchange.toggleOneClickTrading()
            true
        }

        requirePreference<Preference>("logout").setOnPreferenceClickListener {
            exchange.logout()
            true
        }

        themePreference.setOnPreferenceClickListener {
            exchange.openThemeSettings()
            // Returning false leaves the click unhandled here, so the preference's default click
            // handling still runs after the theme screen is requested.
            false
        }

        exchange.getState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshSettings(it) })
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        fingerprintPreference.icon = getFragmentDrawable(R.drawable.ic_fingerprint)
        passcodePreference.icon = getFragmentDrawable(R.drawable.ic_change_passcode)
        resetPasscodePreference.icon = getFragmentDrawable(R.drawable.ic_reset_passcode)
        oneClickPreference.icon = getFragmentDrawable(R.drawable.ic_oneclick)
        requirePreference<Preference>("logout").icon = getFragmentDrawable(R.drawable.ic_logout)

        val controller = ElevationController()
        controller.scrollView = listView
        // Assumes the host is an AppCompatActivity; any other host throws ClassCastException here.
        controller.actionBar = (activity as AppCompatActivity).supportActionBar
        controller.elevation = resources.getDimension(R.dimen.toolbar_shadow)
        controller.attachScrollListener()
    }

    /**
     * Opens the passcode screens of the settings graph: creating a passcode, or, to change it,
     * entering the current one first.
     */
    private fun startPasscode(requestCode: Int, reset: Boolean) {
        findNavController().navigate(
            if (reset) R.id.enter_passcode else R.id.create_passcode,
            bundleOf(KEY_REQUEST_CODE to requestCode),
        )
    }

    private fun startThemeSelection() {
        findNavController().navigate(R.id.theme_switcher)
    }

    /**
     * No finger is enrolled yet: sends the user to the system's enrollment screen.
     */
    private fun startFingerprint() {
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Settings.ACTION_FINGERPRINT_ENROLL
        } else {
            Settings.ACTION_SECURITY_SETTINGS
        }
        startActivity(Intent(action))
    }

    /**
     * Sets the state of the settings preference views
     */
    private fun refreshSettings(state: SettingsContract.SettingsState) {
        oneClickPreference.isChecked = state.isOneClickTrading
        fingerprintPreference.isChecked = state.isFingerprint
        fingerprintPreference.isEnabled = state.fingerprintSupported
        passcodePreference.isChecked = state.passcodeEnabled
        resetPasscodePreference.isEnabled = state.isResetPasscodeLocked
        // Theme is not part of the checked state, so the row is asked to redraw its own info on
        // every state emission.
        themePreference.update()
    }

    /**
     * Utility class to store a [contextProvider] lambda and
     * [themeAttr]
     */
    class ThemedContextHolder(
        /**
         * @AttrRes The theme
         */
        @AttrRes val themeAttr: Int,
        /**
         * the context provider
         */
        val contextProvider: () -> Context?,
    ) {

        /**
         * Nullable [ContextWrapper]
         */
        var themedWrapper: ContextWrapper? = null
    }

    companion object {
        /** Tells the passcode screens that settings opened them. */
        const val FRAGMENT_ID_SETTINGS = 1
        const val KEY_REQUEST_CODE = "request_code"
    }
}
