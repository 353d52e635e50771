/*
 * Update status as a stream: checkUpdate starts a check, and state emits an available or mandatory
 * update with its store link.
 */
package app.core

import io.reactivex.Observable

interface UpdateChecker {

    sealed class UpdateState {

        data class UpdateAvailable(val version: String, val storeUrl: String) : UpdateState()
        data class MandatoryUpdate(val storeUrl: String) : UpdateState()
    }

    val state: Observable<UpdateState>

    fun checkUpdate()
}
