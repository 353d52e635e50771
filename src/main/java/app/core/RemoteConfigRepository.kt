/*
 * Checks remote configuration for newer app versions and reports the outcome on state. Each
 * checkUpdate call subscribes to the config source. On success it compares the installed, latest,
 * required and skipped versions; on error it only logs and emits nothing.
 */
package app.core

import android.util.Log
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RemoteConfigRepository(
    val remoteConfigManager: Subscription<RemoteConfigData>,
    val settings: AppSettings
) : UpdateChecker {

    /**
     * A PublishSubject, so observers that subscribe after a result miss it.
     */
    val stateSubject = PublishSubject.create<UpdateChecker.UpdateState>()

    override val state: Observable<UpdateChecker.UpdateState>
        get() = stateSubject

    override fun checkUpdate() {
        remoteConfigManager.subscribe(object : Subscription.Listener<RemoteConfigData> {
            override fun onSuccess(value: RemoteConfigData) {
                val appVersion = parseAppVersion(settings.appVersion())
                // Missing remote values fall back to the installed version and the locally
                // configured download URL.
                val remoteLatestVersion = value.latestVersion ?: appVersion
                val remoteDownloadUrl = value.storeUrl ?: settings.downloadUrl()
                val remoteRequiredVersion = value.lastSupportedVersion
                val userSkippedUpdate = settings.skippedVersion()
                // An empty skipped version falls back to the installed one
                val userSkipUpdate = userSkippedUpdate.takeIf { it.isNotEmpty() }
                    ?.let { parseAppVersion(it) }
                    ?: appVersion
                when {
                    // A required version above the installed one, say 6 against 5, gives
                    // MandatoryUpdate. Otherwise an update is offered only if latest beats the
                    // skipped version, or the installed one when none is skipped, so latest 6 with
                    // 6 skipped emits nothing.
                    remoteRequiredVersion == null || remoteRequiredVersion <= appVersion -> {
                        if (remoteLatestVersion > userSkipUpdate) {
                            stateSubject.onNext(
                                UpdateChecker.UpdateState.UpdateAvailable(
                                    remoteLatestVersion.toString(),
                                    remoteDownloadUrl
                                )
                            )
                        }
                    }
                    else -> {
                        stateSubject.onNext(UpdateChecker.UpdateState.MandatoryUpdate(remoteDownloadUrl))
                    }
                }
            }

            override fun onError(errorCode: String) {
                Log.e("DXM-REMOTE", "Error to fetch remote configuration: $errorCode")
            }
        })
    }
}
