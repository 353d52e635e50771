/*
 * Turns the default user info feed into menu items; each read of userInfo builds a new chain.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.user.UserInfoRequestTO
import io.reactivex.Observable

class UserInfoStore(client: PipestoneClient) : FeedCombiner(client), EmptyMarker {

    val userInfo: Observable<List<MenuItem>> get() = combineFeeds(UserInfoType.Default, Observable.just(UserInfoRequestTO.instance)).map { it.menuItems.toUiInfo() }
}
