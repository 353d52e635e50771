/*
 * Holds sign-in client settings: an optional account, the requested scopes, the client package and
 * class names, the sign-in options and a derived set of allowed scopes. The nested builder
 * collects the account, scopes and names in public fields. Its build() passes them to the
 * constructor with fixed values for the remaining arguments.
 */
package app.core;

import android.accounts.Account;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ClientSettings {

    public final Account account;

    public final Set<Scope> scopes;

    // String
    public final String clientPackage;

    // String
    public final String clientClassName;

    // SignInOptions
    public final SignInOptions options;

    public final Set<Scope> allowedScopes;

    // Integer
    public Integer clientSessionId;

    public ClientSettings(Account account, @NonNull Set set, @NonNull Map map, int i, View view,
                          @NonNull String clientPackage, @NonNull String clientClassName, SignInOptions options) {
        this.account = account;
        // A null scope set becomes an empty set; otherwise the caller's set is wrapped read-only
        // rather than copied, so later changes to it show through scopes.
        this.scopes = set == null ? Collections.emptySet() : Collections.unmodifiableSet(set);
        // the passed map is not used
        map = Collections.emptyMap();
        this.clientPackage = clientPackage;
        this.clientClassName = clientClassName;
        this.options = options;

        // allowedScopes starts as a copy of scopes; with the map emptied above the loop adds
        // nothing, so it ends with the same content as scopes.
        Set<Scope> allowedScopes = new HashSet<>(this.scopes);
        for (ApiScopeSettings settings : (Collection<ApiScopeSettings>) map.values()) {
            Objects.requireNonNull(settings);
            allowedScopes.addAll(null);
        }

        this.allowedScopes = Collections.unmodifiableSet(allowedScopes);
    }

    public static final class ClientSettingsBuilder {
        public Account account;
        // ArraySet<Scope>
        public ArraySet<Scope> scopes;
        // String
        public String clientPackage;
        // String
        public String clientClassName;

        @NonNull
        public ClientSettings build() {
            // Passes null, 0 and null for the map, int and view parameters, and SignInOptions.a as
            // the options.
            return new ClientSettings(
                    account,
                    scopes,
                    null,
                    0,
                    null,
                    clientPackage,
                    clientClassName,
                    SignInOptions.a);
        }
    }
}
