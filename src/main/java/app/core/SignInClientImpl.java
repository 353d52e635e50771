/*
 * Bridges connection events to a sign-in client. Once connected, it builds a sign-in request from
 * the client's settings and session id, then sends it to the remote service with itself registered
 * as the callback. A failed remote call becomes a failure result posted on the handler. A
 * suspended connection disconnects the client, and a connection failure is forwarded to the
 * callbacks object. The client and callbacks fields must be assigned before these events arrive,
 * since each handler casts and uses them.
 */
package app.core;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;

import java.util.Objects;
import java.util.Set;

public final class SignInClientImpl extends SignInClientBase implements ApiClient.ConnectionCallbacks, ApiClient.ConnectionFailedListener {
    public static final Api.ClientBuilder<? extends SignInClient, SignInOptions> SIGN_IN_BUILDER = AuthScopes.scopeFactory;
    public final Context context;
    public final Handler handler;
    public final Api.ClientBuilder<? extends SignInClient, SignInOptions> signInBuilder;
    public final ClientSettings clientSettings;
    public final Set<Scope> scopes;
    public SignInClient client;
    public ClientCallbacks callbacks;

    @WorkerThread
    public SignInClientImpl(Context context, Handler handler, @NonNull final  ClientSettings clientSettings) {
        // The builder is always the shared SIGN_IN_BUILDER, and no caller can choose another.
        final  Api.ClientBuilder<? extends SignInClient, SignInOptions> signInBuilder = SIGN_IN_BUILDER;
        this.context =  context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        // The scopes are read once here, so the field holds the set the settings referenced at
        // construction.
        this.scopes = clientSettings.scopes;
        this.signInBuilder = signInBuilder;
    }

    @Override
    @WorkerThread
    public final void onConnected(@Nullable Bundle bundle) {
        GmsSignInClient baseClient = (GmsSignInClient) this.client;
        // Throws a NullPointerException straight away if no client has been attached yet.
        Objects.requireNonNull(baseClient);
        Preconditions.checkNotNull(this, "Expecting a valid ISignInCallbacks");
        try {
            Account account = baseClient.clientSettings.account;
            // With no account configured, a placeholder account named "<<default account>>" of
            // type com.google is used instead.
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            // Only the placeholder triggers a lookup of the stored default sign-in account, and a
            // configured account sends null.
            GoogleSignInAccount signInAccount = "<<default account>>".equals(account.name) ? GoogleSignInHelper.getInstance(baseClient.context).getDefaultSignInAccount() : null;
            Integer sessionId = baseClient.sessionId;
            // A missing session id throws here, before any remote call is made.
            Objects.requireNonNull(sessionId, "null reference");
            zat accountRequest = new zat(account, sessionId.intValue(), signInAccount);
            SignInServiceStub service = (SignInServiceStub) baseClient.getService();
            zai signInRequest = new zai(1, accountRequest);
            // The result arrives later through this object's callback methods, and returning here
            // skips the failure path.
            service.signIn(signInRequest, this);
            return;
        }
        catch (RemoteException remoteException) {
            Log.w("SignInClientImpl", "Remote service probably died when signIn is called");
            try {
                // Never taken; keeps the callback's RemoteException contract for the catch below.
                if (false) {
                    throw (RemoteException) null;
                }
                // Instead of throwing, a failed result is posted to the handler, so completion
                // runs on the handler's thread.
                this.handler.post(new SignInCompletionTask(this, new zak(1, new ConnectionResult(8, null), null)));
            }
            catch (RemoteException callbackException) {
                Log.wtf("SignInClientImpl", "ISignInCallbacks#onSignInComplete should be executed from the same process, unexpected RemoteException.", ((Throwable)remoteException));
            }
        }
    }

    @Override
    @WorkerThread
    public final void onConnectionSuspended(int i) {
        ((SignInService)this.client).disconnect();
    }

    @Override
    @WorkerThread
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        ((ConnectionFailureListener)this.callbacks).onConnectionFailure(connectionResult);
    }
}
