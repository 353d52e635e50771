/*
 * Describes an API by a name and a ClientBuilder that constructs its ApiClient. ClientBuilder's
 * buildClient throws UnsupportedOperationException unless a subclass overrides it.
 * buildClientLegacy forwards all six arguments to buildClient, so one override serves both entry
 * points. ApiClient lists the connection, scope, feature and listener methods a built client
 * provides. The ApiOptions subtypes let an API's options expose a sign-in account or an Account.
 */
package app.core;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ApiDefinition<O extends ApiDefinition.ApiOptions> {

    public static abstract class ApiBuilderBase<T extends ClientMarker, O> {

    }

    public static abstract class ClientBuilder<T extends ApiClient, O> extends ApiDefinition.ApiBuilderBase<T, O> {

        @NonNull
        public T buildClient(
                @NonNull Context context,
                @NonNull Looper consumer,
                @NonNull ClientSettings clientSettings,
                @NonNull O method,
                @NonNull ConnectionCallbacks connected,
                @NonNull ConnectionFailedListener notified) {
            // Reached only when a subclass leaves buildClient alone, so such a builder fails at
            // its first build.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

        @Deprecated
        @NonNull
        public T buildClientLegacy(@NonNull Context context,
                                   @NonNull Looper looper,
                                   @NonNull ClientSettings settings,
                                   @NonNull O method,
                                   @NonNull LegacyApiClient.Callbacks connected,
                                   @NonNull LegacyApiClient.FailureListener notified) {
            // This call compiles only because the legacy callback and failure-listener types are
            // assignable to ConnectionCallbacks and ConnectionFailedListener. The result is
            // whatever buildClient returns or throws.
            return buildClient(context, looper, settings, method, connected, notified);
        }
    }

    /**
     * Carries only its type argument C and adds no fields or methods to ClientOptionsBase.
     */
    public static final class ClientKey<C extends ApiClient> extends ClientOptionsBase<C> {
    }

    public static class ClientOptionsBase<C extends ClientMarker> {

    }

    public interface ClientMarker { }

    public interface ApiClient extends ClientMarker {

        boolean isConnected();

        @NonNull
        Set<Scope> getScopes();

        void connectWithAccount(
                @Nullable com.google.android.gms.common.internal.b account,
                @Nullable Set<Scope> scopes);

        void setTag(@NonNull String tag);

        boolean isRequiringAccount();

        int getMinApkVersion();

        boolean requiresGooglePlayServices();

        @NonNull
        Feature[] getAvailableFeatures();

        @NonNull
        String getEndpointPackageName();

        void registerConnectionCallbacks(@NonNull SignInService.Callbacks callbacks);

        @Nullable
        String getAttributionTag();

        boolean isServiceBound();

        void registerConnectionFailedListener(@NonNull SignInService.FailureListener listener);
    }

    /**
     * The type C must be the same for the builder and the key, and the compiler checks this at
     * each call site.
     */
    public <C extends ApiClient> ApiDefinition(
            @NonNull String name,
            @NonNull ClientBuilder<C, O> clientBuilder,
            @NonNull ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    public interface ApiOptions {
        interface SignInOptions extends ApiOptions {
            @Nullable
            GoogleSignInAccount getSignInAccount();
        }

        interface AccountOptions extends ApiOptions {
            @NonNull Account getAccount();
        }
    }

    public final String name;
    /**
     * The wildcard means the stored definition no longer records which ApiClient subtype the
     * builder produces.
     */
    public final ClientBuilder<?, O> clientBuilder;
}
