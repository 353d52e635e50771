/*
 * Handles a long press on the login form by stopping that form's server-selector button exchange.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormFragment;

public final class LoginFormLongClickListener implements View.OnLongClickListener {
    public final LoginFormFragment fragment;

    public LoginFormLongClickListener(LoginFormFragment loginFormFragment) {
        this.fragment = loginFormFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        LoginFormFragment loginFormFragment = this.fragment;
        loginFormFragment.getLoginExchange().getServerSelectorButtonExchange().stop();
        // Returning true marks the long press as consumed by this listener.
        return true;
    }
}
