/*
 * Single shared request type that pairs the settings request and response transfer objects under
 * one fixed id.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsResponseTO

/**
 * Request type of the action that updates the user's settings on the server (the push token).
 */
object UpdateUserSettingsActionProvider : RequestType<UpdateUserSettingsRequestTO, UpdateUserSettingsResponseTO> {
    override fun getId(): Int = 45
}
