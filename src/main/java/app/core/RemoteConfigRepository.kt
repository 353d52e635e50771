package app.core

import android.util.Log
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RemoteConfigRepository(
    val remoteConfigManager: RemoteConfigManager<RemoteConfig>,
    val settings: AppSettings
) : AppUpdateChecker {

    /**
     * PublishSubject keeps no state, so subscribers that arrive after a check miss its result.
     */
    val stateSubject = PublishSubject.create<AppUpdateChecker.State>()

    override val state: Observable<AppUpdateChecker.State>
        get() = stateSubject

    /**
     * Each call subscribes again, and results are reported only through state.
     */
    override fun checkUpdate() {
        remoteConfigManager.subscribe(object : RemoteConfigManager.Listener<RemoteConfig> {
            override fun onSuccess(value: RemoteConfig) {
                val appVersion = VersionParser.parse(settings.appVersion())
                // Missing remote values fall back to the installed version and the local download
                // URL, so a missing latest version never offers an update.
                val remoteLatestVersion = value.latestVersion ?: appVersion
                val remoteDownloadUrl = value.downloadUrl ?: settings.downloadUrl()
                val remoteRequiredVersion = value.requiredVersion
                val userSkippedUpdate = settings.skippedVersion()
                // An empty skipped version falls back to the installed one
                val userSkipUpdate = userSkippedUpdate.takeIf { it.isNotEmpty() }
                    ?.let(VersionParser::parse)
                    ?: appVersion
                when {
                    // Mandatory only when the required version is above the installed one;
                    // otherwise an optional update is offered only if latest is newer than the
                    // skipped version. For example, installed 1.2 with skipped 1.3 offers 1.4 but
                    // not 1.3.
                    remoteRequiredVersion == null || remoteRequiredVersion <= appVersion -> {
                        if (remoteLatestVersion > userSkipUpdate) {
                            stateSubject.onNext(
                                AppUpdateChecker.State.UpdateAvailable(
                                    remoteLatestVersion.toString(),
                                    remoteDownloadUrl
                                )
                            )
                        }
                    }
                    else -> {
                        stateSubject.onNext(AppUpdateChecker.State.MandatoryUpdate(remoteDownloadUrl))
                    }
                }
            }

            override fun onError(error: String) {
                // Failures are only logged, so state emits nothing.
                Log.e("DXM-REMOTE", "Error to fetch remote configuration: $error")
            }
        })
    }
}
