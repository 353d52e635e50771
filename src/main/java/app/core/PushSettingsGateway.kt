/*
 * The single call returns a Completable, so the caller learns only whether the update finished or
 * failed.
 */
package app.core

import io.reactivex.Completable

/**
 * Sends the device's push-notification setting (its id and token, or that pushes are off) to the
 * trading server.
 */
interface PushSettingsGateway {
    fun updatePushSettings(id: String, token: String, isDisabling: Boolean): Completable
}
