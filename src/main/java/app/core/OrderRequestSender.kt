/*
 * Builds a Completable for each code and parameter that runs an AccountKeyTask with this sender on
 * every subscription.
 */
package app.core

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableCreate

class OrderRequestSender(val client: PipestoneClient): PendingRequestFactory {
    override fun createRequest(code: Int, parameter: String): Completable {
        return CompletableCreate(AccountKeyTask(this, code, parameter))
    }
}
