/*
 * Builds the real login stack over a single local environment and an AuthStorage that keeps
 * nothing: EnvironmentModel, LoginModel2Impl, FullLoginFormExchangeImpl and LoginFormFragment. It
 * then submits the form with a login name and no password. The expected result is that validation
 * stops the submit inside the form. The password row's error view becomes visible with the app's
 * empty-password string, and the model is still Idle, so no login was started.
 */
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
        AppPreferences2 preferences = new AppPreferences2(host);
        // With one entry there is no environment to choose; the Idle check at the end expects the
        // form to stop before this address is ever dialled.
        EnvironmentModel environments = new EnvironmentModel(preferences,
                Collections.singletonList(new EnvironmentEntry("local", new SocketAddress("127.0.0.1:1", null))), 7);
        // This storage reports no saved authorization and drops anything saved, so the model
        // starts with no remembered login.
        LoginModel2Impl model = new LoginModel2Impl(environments, new ClientInfo("a", "b", "c", "d", "e", "f", "g"), new AuthStorage() {
            @Override public void clear() { }
            @Override public AbstractAuthorizationDataTO getAuthorizationData() { return null; }
            @Override public int getStatus() { return 0; }
            @Override public void saveAuthorization(String appKey, AbstractAuthorizationDataTO to) { }
        });
        FullLoginFormExchangeImpl exchange = new FullLoginFormExchangeImpl(environments, model,
                preferences.getDemoLiveLatestChoice(), new AppInfo(host, preferences), preferences);
        // Every ActionListener call is ignored; the test reads only the form's own views, not what
        // the exchange pushes to the listener.
        LoginFormFragment form = new LoginFormFragment(exchange.connect(new ActionListener() {
            @Override public void setHint(String hint) { }
            @Override public void setText(String text) { }
            @Override public void clear() { }
            @Override public void submit() { }
        }));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        // The binding is read only after commitNow, once the fragment's view hierarchy exists.
        AuthLoginContainerBinding container = form.getBinding().loginContainer;

        // Only the email field is filled, so the empty password is the one field that fails
        // validation.
        container.authEmail.value.setText("demo");
        container.loginAuthbutton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, container.authPassword.error.getVisibility());
        // Comparing against the string resource, not a literal, ties the check to the app's own
        // message whatever locale the resources resolve to.
        assertEquals(host.getString(R.string.drawer_password_empty), container.authPassword.error.getText().toString());
        // Idle as the state read here means the failed validation never moved the model into
        // Loading or into a login result.
        assertEquals(ScopeHolder.State.Idle.INSTANCE, model.getState().blockingFirst());
    }
}
