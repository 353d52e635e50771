/*
 * Exposes a shared factory for sign-in clients, and the static block creates the profile and email
 * scopes when the class loads.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

/**
 * Holds the sign-in client factory.
 */
public final class AuthScopes {
    public static final ApiDescriptor.ClientFactory<GmsSignInClient, SignInSettings> scopeFactory = new SignInClientFactory();

    static {
        new Scope("profile");
        new Scope("email");
    }
}
