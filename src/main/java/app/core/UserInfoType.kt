/*
 * Sealed so the set of user info request types is closed; Default is the only one and always
 * reports the same fixed id.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.user.UserInfoRequestTO
import com.fenvetro.mobile.dxplatform.api.user.UserInfoResponseTO

/**
 * Request types of the user info feed.
 */
sealed class UserInfoType : RequestType<UserInfoRequestTO, UserInfoResponseTO> {
    object Default : UserInfoType() {
        override fun getId(): Int = 14
    }
}
