/*
 * Both steps return a Completable, so a caller can chain them and sees only completion or an
 * error.
 */
package app.core

import io.reactivex.Completable

/**
 * The push services of a logged-in session: prepare registers the device for the session, and
 * subscribeNotifications sends its push setting to the server.
 */
interface PushManager {
    fun prepare(): Completable

    fun subscribeNotifications(): Completable
}
