package app.core

import com.fenvetro.dxmarket.client.extensions.observeValue
import com.fenvetro.mobile.dxplatform.api.settings.PlatformEnum
import com.fenvetro.mobile.dxplatform.api.settings.PushNotificationSettingTO
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingWrapperTO
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingsEnum
import com.fenvetro.pipestone.api.util.ListTO
import io.reactivex.Completable

/**
 * Sends one push-token setting per call; the same id and token are used whether the device is
 * registering or switching pushes off.
 */
class PushSettingsUpdater(
    private val pipestoneClient: PipestoneClient,
    private val applicationId: String?,
) : PushSettingsGateway {
    override fun updatePushSettings(id: String, token: String, isDisabling: Boolean): Completable {
        // The request is built here and handed to the performer when the returned request is
        // subscribed; the caller only gets the wrapper around the observed result.
        val setting = pipestoneClient.getPerformer(UpdateUserSettingsActionProvider).observeValue(
            UpdateUserSettingsRequestTO().also { request ->
                request.settings = ListTO<UserSettingWrapperTO>().also { settings ->
                    settings.add(
                        UserSettingWrapperTO().also { wrapper ->
                            wrapper.data = PushNotificationSettingTO().also { push ->
                                push.deviceId = id
                                push.token = token
                                // Disabling tells the server to stop pushes for this device rather
                                // than register it.
                                push.register = !isDisabling
                                push.platform = PlatformEnum.ANDROID
                                // May be null when no application id was given, so the topic is
                                // then left unset.
                                push.topic = applicationId
                            }
                            // The wrapper type must match the setting object placed inside it.
                            wrapper.userSettingsEnum = UserSettingsEnum.PUSH_TOKEN
                        }
                    )
                }
            }
        )
        return setting.ignoreElements()
    }
}
