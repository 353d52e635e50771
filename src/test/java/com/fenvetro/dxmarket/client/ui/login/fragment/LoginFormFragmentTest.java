package com.fenvetro.dxmarket.client.ui.login.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormExchangeImpl;
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl;
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
import com.taldalin.dx.R;
import com.taldalin.dx.databinding.AuthLoginContainerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.core.ActionListener;
import app.core.AppInfo;
import app.core.AppPreferences2;
import app.core.AuthStorage;
import app.core.BaseFragmentTest;
import app.core.ClientInfo;
import app.core.EnvironmentEntry;
import app.core.EnvironmentModel;
import app.core.ScopeHolder;
import app.core.SocketAddress;

/** The login form: a field left empty shows the app's own message under it and never reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFormFragmentTest {

    @Test
    public void emptyPasswordShowsTheAppsMessageUnderThePassword() {
        BaseFragmentTest.Host host = Robolectric.buildActivity(BaseFragmentTest.Host.class).setup().get();
        LoginModel2Impl model = model(host);
        LoginFormFragment form = form(host, model);
        AuthLoginContainerBinding container = form.getBinding().loginContainer;

        container.authEmail.value.setText("demo");
        container.loginAuthbutton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, container.authPassword.error.getVisibility());
        assertEquals(host.getString(R.string.drawer_password_empty), container.authPassword.error.getText().toString());
        assertEquals(ScopeHolder.State.Idle.INSTANCE, model.getState().blockingFirst());
    }

    /** A login in progress covers the form; when the form comes back it keeps the user name, not the password. */
    @Test
    public void theFormCoveredAndShownAgainKeepsTheUserNameOnly() {
        BaseFragmentTest.Host host = Robolectric.buildActivity(BaseFragmentTest.Host.class).setup().get();
        LoginFormFragment form = form(host, model(host));
        form.getBinding().loginContainer.authEmail.value.setText("demo");
        form.getBinding().loginContainer.authPassword.value.setText("secret");

        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new androidx.fragment.app.Fragment())
                .addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        host.getSupportFragmentManager().popBackStackImmediate();

        assertEquals("demo", form.getBinding().loginContainer.authEmail.value.getText().toString());
        assertEquals("", form.getBinding().loginContainer.authPassword.value.getText().toString());
    }

    private static LoginModel2Impl model(BaseFragmentTest.Host host) {
        AppPreferences2 preferences = new AppPreferences2(host);
        EnvironmentModel environments = new EnvironmentModel(preferences,
                Collections.singletonList(new EnvironmentEntry("local", new SocketAddress("127.0.0.1:1", null))), 7);
        return new LoginModel2Impl(environments, new ClientInfo("a", "b", "c", "d", "e", "f", "g"), new AuthStorage() {
            @Override public void clear() { }
            @Override public AbstractAuthorizationDataTO getAuthorizationData() { return null; }
            @Override public int getStatus() { return 0; }
            @Override public void saveAuthorization(String appKey, AbstractAuthorizationDataTO to) { }
        });
    }

    private static LoginFormFragment form(BaseFragmentTest.Host host, LoginModel2Impl model) {
        AppPreferences2 preferences = new AppPreferences2(host);
        EnvironmentModel environments = new EnvironmentModel(preferences,
                Collections.singletonList(new EnvironmentEntry("local", new SocketAddress("127.0.0.1:1", null))), 7);
        FullLoginFormExchangeImpl exchange = new FullLoginFormExchangeImpl(environments, model,
                preferences.getDemoLiveLatestChoice(), new AppInfo(host, preferences), preferences);
        LoginFormFragment form = new LoginFormFragment(exchange.connect(new ActionListener() {
            @Override public void setHint(String hint) { }
            @Override public void setText(String text) { }
            @Override public void clear() { }
            @Override public void submit() { }
        }));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        return form;
    }
}
