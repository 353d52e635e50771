/*
 * Holds the application-wide object graph: preferences, app info, theme interaction, environment
 * selection, security and authorization storage, and remote config, exposed through the provider
 * interfaces it implements. Apart from the ActivityTracker, the objects are held in lazy values
 * and built on first access. Several lazies pull in others the first time they run. For example,
 * authorization storage forces the security store, which forces the security checker and the
 * navigator, so the first caller builds the whole chain. The class is open so that subclasses can
 * override the environment list.
 */
package com.fenvetro.dxmarket.client.ui.app

import android.content.Context
import app.core.ActivityTracker
import app.core.AppInfo
import app.core.AppInfoHolder
import app.core.AppPreferences2
import app.core.AppThemeInteractorProvider
import app.core.AuthStorage
import app.core.AuthorizationRepository
import app.core.ContextProvider
import app.core.EnvironmentDescriptor
import app.core.EnvironmentEntry
import app.core.EnvironmentModel
import app.core.HasNavigator
import app.core.HasSettings
import app.core.HasSymbolSource
import app.core.ProviderRegistry
import app.core.ProviderSource
import app.core.RemoteConfigData
import app.core.RemoteConfigProvider
import app.core.SecurityCheckerImpl
import app.core.SecurityStore
import app.core.ServicesFactory
import app.core.SettingsProvider2
import app.core.SocketAddress
import app.core.Store
import app.core.Subscription
import app.core.UserPrefsProvider
import app.core.ValueProvider2
import app.core.VendorFactoryProvider
import app.core.getPackageInfo2
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import com.fenvetro.dxmarket.client.ui.settings.theme.AnonThemeInteractor
import com.fenvetro.dxmarket.client.ui.settings.theme.AppThemeInteractor
import com.fenvetro.dxmarket.client.ui.settings.theme.SessionThemeProvider

open class AppScope(ctx: Context, override val vendorFactory: ServicesFactory) :
    HasSymbolSource, AppInfoHolder,
    HasSettings, HasNavigator, SettingsProvider2,
    ContextProvider, ProviderSource, RemoteConfigProvider, VendorFactoryProvider, AppThemeInteractorProvider {

    override val context: Context = ctx

    override val settings2: ApplicationPreferences by lazy {
        AppPreferences2(
            context
        )
    }

    private val appSettings = lazy(LazyThreadSafetyMode.SYNCHRONIZED)
    { AppInfo(this.context, this.settings2) }
    override fun getAppInfo(): AppInfo = appSettings.value

    /**
     * Reads activityProvider, which is declared further down. This works because the lazy body
     * runs on first access, after the constructor has initialized that field. It passes settings,
     * the ProviderRegistry, and not settings2.
     */
    private val appThemeInteractor = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AnonThemeInteractor(
            activityProvider = activityProvider,
            themeProvider = SessionThemeProvider(this.settings)
        )
    }
    override val themeInteractor: AppThemeInteractor by appThemeInteractor

    val activityProvider = ActivityTracker(context)


    /**
     * settings and settings2 are separate objects: settings2 is the AppPreferences2 store, while
     * settings wraps the context and settings2 in a ProviderRegistry.
     */
    private val userPrefs = lazy { ProviderRegistry(this.context, this.settings2) }
    override val settings: ValueProvider2 by userPrefs


    /**
     * A computed getter that returns the same port on every read, appended to the first three
     * environment addresses.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val socketPort: Int
        get() = 8441
    /**
     * Open so subclasses can supply their own list. It is read when environmentModel is first
     * created, and later calls do not change that model.
     */
    open fun getEnvironmentList(): List<EnvironmentDescriptor> = environments.value
    private val environments = lazy(LazyThreadSafetyMode.SYNCHRONIZED)
    {
        // The last entry uses its own fixed address and port instead of socketPort.
        listOf(
            EnvironmentEntry("iuss", SocketAddress("192.168.0.5:$socketPort")),
            EnvironmentEntry("workstation1", SocketAddress("192.168.0.3:$socketPort")),
            EnvironmentEntry("workstation2", SocketAddress("192.168.1.203:$socketPort")),
            EnvironmentEntry("Not existing server", SocketAddress("1.1.1.1:1111"))
        )
    }


    override val provider: EnvironmentModel
        get() = environmentModel.value

    private val envSource = lazy { provider }

    /**
     * Built once from settings2, the environment list and the installed package's version code,
     * which is read at creation time.
     */
    private val environmentModel = lazy {
        EnvironmentModel(
            this.settings2,
            this.getEnvironmentList(),
            this.context.getPackageInfo2().versionCode,
        )
    }

    /**
     * Returns the single UserPrefsProvider instance, which both the authorization repository and
     * the security store receive, so they share it.
     */
    override val navigator: Store
        get() = userSecuritySettingsModel.value


    private val userSecuritySettingsModel = lazy {
        UserPrefsProvider(this.settings, context)
    }


    override val symbolSource: AuthStorage
        get() = authStore.value


    /**
     * First access forces securityStore and navigator, and through them securityHelper and
     * settings.
     */
    private  val authStore =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AuthorizationRepository(
                this.settings2,
                this.securityStore.value,
                this.navigator
            )
        }


    val securityStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SecurityStore(
            this.settings2,
            this.navigator,
            this.securityHelper.value
        )
    }

    private val securityHelper = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SecurityCheckerImpl()
    }

    private val noOpRemoteConfig = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NoOpRemoteConfigListener()
    }

    /**
     * Always returns the same no-op subscription, so subscribers never receive a remote config
     * value.
     */
    override val remoteConfigManager: Subscription<RemoteConfigData>
        get() = noOpRemoteConfig.value

}
