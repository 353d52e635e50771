/*
 * Creates a Completable for a request identified by a numeric type and a string payload.
 */
package app.core

import io.reactivex.Completable

interface PendingRequestFactory {
    fun createRequest(requestType: Int, requestData: String): Completable
}
