/*
 * Contract for saving authorization data with an app key, reading it back as nullable, and
 * clearing it.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO

interface AuthStorage {
    fun clear()
    fun getAuthorizationData(): AbstractAuthorizationDataTO?
    fun getStatus(): Int
    fun saveAuthorization(appKey: String?, to: AbstractAuthorizationDataTO?)
}
