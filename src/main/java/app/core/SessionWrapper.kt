package app.core

import io.reactivex.Completable

/**
 * Wraps a LoginController so that it can be passed around as a Marker.
 */
class SessionWrapper(val session: LoginController) : Marker {
    /** Registers the device's push token with the server of the wrapped session. */
    fun update(registration: PushRegistration): Completable =
        PushSettingsUpdater(session.pipestoneClient(), null).updatePushSettings(registration.id, registration.token, false)
}
