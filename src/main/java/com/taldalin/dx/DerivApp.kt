/*
 * Application class that builds the app scope from a single Demo/Live environment entry, app info,
 * a remote config manager and a services factory. The environment list is built once, with the
 * scope. Its demo and live balanced descriptors take their address cache from settings2, and the
 * entry takes the saved Demo/Live choice from there as well. App info and the remote config
 * manager are created on first request and reused afterwards.
 */
package com.taldalin.dx

import android.content.Context
import app.core.AppInfo
import app.core.DxMarketApplication
import app.core.EnvironmentDescriptor
import app.core.LoginController
import app.core.MaybeFactory
import app.core.NotificationChannelCreator
import app.core.PushSettingsUpdater
import app.core.RemoteConfigData
import app.core.RetryingCompletableSource
import app.core.ServerAddress
import app.core.ServerUrlState
import app.core.ServicesFactory
import app.core.SessionWrapper
import app.core.Subscription
import com.fenvetro.dxmarket.client.net.address.BalancedEnvironmentDescriptor
import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor
import com.fenvetro.dxmarket.client.net.address.EnvironmentDescriptorsBuilder
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import com.fenvetro.dxmarket.client.ui.app.AppScope
import com.fenvetro.mobile.dx.library.remoteconfig.firebase.FirebaseRemoteConfigManager
import java.util.concurrent.TimeUnit

internal class DerivApp : DxMarketApplication() {
    override fun createAppScope(): AppScope =
        object : AppScope(this@DerivApp, DerivAppServices()) {
            // The outer entry has priority 1, while both inner descriptors have priority 0.
            private val environments: List<EnvironmentDescriptor> =
                listOf(
                    DemoLiveEnvironmentDescriptor(
                        priority = 1,
                        key = "Demo/Live",
                        demoDescriptor =
                        BalancedEnvironmentDescriptor(
                            priority = 0,
                            key = "broker-demo",
                            environment = ServerAddress(
                                "ssl", "https://demo.broker.example/dxmobile-balancer"
                            ),
                            addressCache = EnvironmentDescriptorsBuilder.buildBalancedServer(settings2)
                        ),
                        liveDescriptor =
                        BalancedEnvironmentDescriptor(
                            priority = 0,
                            key = "broker-prod",
                            environment = ServerAddress(
                                "ssl", "https://live.broker.example/dxmobile-balancer"
                            ),
                            addressCache = EnvironmentDescriptorsBuilder.buildBalancedServer(settings2)
                        ),
                        savedDemoLiveKey = settings2.demoLiveLatestChoice
                    )
                )

            // Created from the scope's context and settings2 on the first getAppInfo call, then
            // returned unchanged.
            private val appSettings =
                lazy {
                    DerivAppInfo(context, settings2)
                }

            private val lazyRemoteConfigManager =
                lazy {
                    // The manager starts from a default RemoteConfigData, and its minimum fetch
                    // interval of TimeUnit.HOURS.toSeconds(3) comes to 10800 seconds.
                    FirebaseRemoteConfigManager(
                        defaultConfig = RemoteConfigData(),
                        minimumFetchIntervalSeconds = TimeUnit.HOURS.toSeconds(3)
                    )
                }

            override fun getEnvironmentList() = environments

            override fun getAppInfo() = appSettings.value

            // Because this is a getter, the manager is not built until something first reads the
            // property.
            override val remoteConfigManager: Subscription<RemoteConfigData> get() = lazyRemoteConfigManager.value
        }

    private inner class DerivAppServices : ServicesFactory() {
        /**
         * Combines, in this order, the channel creator, a MaybeFactory, the session wrapper and
         * the push updater into one RetryingCompletableSource. The session wrapper and the push
         * updater are both built from the given login client.
         */
        override fun createServices(app: Context, client: LoginController) = RetryingCompletableSource(
            NotificationChannelCreator(app),
            MaybeFactory(),
            SessionWrapper(client),
            PushSettingsUpdater(client.pipestoneClient(), app.packageName)
        )
    }

    class DerivAppInfo(private val context: Context, preferences: ApplicationPreferences) : AppInfo(context, preferences) {
        /**
         * getText may return styled text, and toString keeps only the plain characters of the
         * sign-up URL resource.
         */
        override fun getLinkState(): ServerUrlState =
            ServerUrlState.URL(
                url = context.getText(R.string.sign_up_url).toString()
            )
    }
}
