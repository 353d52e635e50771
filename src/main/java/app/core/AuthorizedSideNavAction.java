/*
 * When invoked, opens the side navigator of the held AuthorizedScope and returns null as its
 * result.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope;

public final class AuthorizedSideNavAction implements ResultProvider {

    public final AuthorizedScope scope;

    public AuthorizedSideNavAction(AuthorizedScope scope) {
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        this.scope.getSideNavigator().open();
        return null;
    }
}
