/*
 * Keeps a copy of the last seen Configuration and, on each change, notifies listeners when night
 * mode flips or the orientation changes. The nested dispatcher sends each event only to listeners
 * of the matching interface, so one list can hold both kinds.
 */
package app.core

import android.content.pm.ActivityInfo
import android.content.res.Configuration

internal class ConfigurationObserver(initConfig: Configuration) {

    /**
     * Copied, so later changes to the caller's Configuration object cannot shift the baseline.
     */
    var configuration = Configuration(initConfig)

    val listeners = ConfigurationDispatcher()

    fun isNightMode(configuration: Configuration): Boolean =
            configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun dispatchConfigurationChange(newConfig: Configuration) {
        val oldConfig = this.configuration

        // Requires both the UI_MODE diff bit and an actual change of the night flag, so other
        // ui-mode changes do not notify.
        if (newConfig.diff(oldConfig) and ActivityInfo.CONFIG_UI_MODE != 0 && isNightMode(newConfig) != isNightMode(oldConfig)) {
            listeners.onFlagChanged(isNightMode(newConfig))
        }

        if (oldConfig.orientation != newConfig.orientation) {
            listeners.onIndexSelected(newConfig.orientation)
        }

        // Replaced only after dispatch, so the next call diffs against this configuration.
        this.configuration = Configuration(newConfig)
    }

    class ConfigurationDispatcher : FlagListener, IndexListener {

        /**
         * Accepts any object. A listener implementing both interfaces gets both kinds of event.
         */
        val listeners = mutableListOf<Any>()

        override fun onFlagChanged(flag: Boolean) {
            // filterIsInstance builds a new list for each event, so listeners added during
            // dispatch only see later events.
            listeners.filterIsInstance<FlagListener>().forEach {
                it.onFlagChanged(flag)
            }
        }

        override fun onIndexSelected(index: Int) {
            listeners.filterIsInstance<IndexListener>().forEach {
                it.onIndexSelected(index)
            }
        }
    }
}
