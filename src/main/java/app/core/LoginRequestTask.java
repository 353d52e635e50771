package app.core;

import android.database.sqlite.SQLiteDatabase;

import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * Each method casts the four fields to its own types. Only the method that matches the constructor
 * used can run; any other throws ClassCastException.
 */
public final class LoginRequestTask implements EmitterSource, SQLiteStore.DatabaseFunction, TaskContinuation {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public void subscribe(ResultEmitter emitter) {
        ClientSession session = (ClientSession) this.first;
        AbstractAuthorizationDataTO data = (AbstractAuthorizationDataTO) this.second;
        PipestoneClientModelImpl model = (PipestoneClientModelImpl) this.third;
        LoginWatcher watcher = (LoginWatcher) this.fourth;
        Intrinsics.checkNotNullParameter(session, "$session");
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(watcher, "$watcher");
        ClientSessionImpl sessionImpl = (ClientSessionImpl) session;
        RequestChannel channel;
        // reuses the channel registered for request type 18 or registers a new one
        synchronized (sessionImpl) {
            channel = sessionImpl.channels.channelsByType.get(18);
            if (channel == null) {
                // The ids come from a static counter, so they differ across sessions.
                int channelId = ClientSessionImpl.ID_COUNTER.getAndIncrement();
                channel = new DefaultRequestChannel<>(channelId, 18, sessionImpl.transport);
                ChannelRegistry channels = sessionImpl.channels;
                ((Map) channels.channelsByType).put(18, channel);
                ((Map) channels.channelsById).put(channelId, channel);
            }
        }
        // The send happens outside the lock. The handler receives the emitter so it can report the
        // outcome.
        channel.send(new LoginRequestTO(data, new AccountKeyTO(model.accountCode, "")),
                new LoginResponseHandler(model, watcher, emitter));
    }

    @Override
    public Object apply(Object o) {
        SQLiteStore store = (SQLiteStore) this.first;
        String query = (String) this.second;
        Map results = (Map) this.third;
        QueryResult.Builder builder = (QueryResult.Builder) this.fourth;
        SQLiteDatabase database = (SQLiteDatabase) o;
        StoreSettings settings = SQLiteStore.DEFAULT_SETTINGS;
        Objects.requireNonNull(store);
        // No bind arguments are passed, so the query must contain no placeholders.
        return (QueryResult) SQLiteStore.tryWithCursor(database.rawQuery(query, new String[0]),
                new CursorRowCollector(store, results, builder));
    }

    @Override
    public Object then(PendingTask task) {
        com.google.firebase.remoteconfig.internal.a fetchHandler = (com.google.firebase.remoteconfig.internal.a) this.first;
        PendingTask installationIdTask = (PendingTask) this.second;
        PendingTask installationTokenTask = (PendingTask) this.third;
        Date currentTime = (Date) this.fourth;
        int[] backoffDurations = com.google.firebase.remoteconfig.internal.a.j;
        Objects.requireNonNull(fetchHandler);
        PendingTask next;
        // The installation ID is checked first. If both tasks failed, its exception is the one
        // reported.
        if (!installationIdTask.isSuccessful()) {
            next = PendingTasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.getException()));
        } else if (!installationTokenTask.isSuccessful()) {
            next = PendingTasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.",
                    installationTokenTask.getException()));
        } else {
            String installationId = (String) installationIdTask.getResult();
            String installationToken = ((com.google.firebase.installations.b) installationTokenTask.getResult()).a();
            try {
                com.google.firebase.remoteconfig.internal.a.a_2 response = fetchHandler.a(installationId, installationToken, currentTime);
                next = response.a != 0
                        ? PendingTasks.forResult(response)
                        : fetchHandler.e.c(response.b).onSuccessTask(fetchHandler.c, new FetchResponseContinuation(response));
            } catch (FirebaseRemoteConfigException e) {
                next = PendingTasks.forException(e);
            }
        }
        return next;
    }

    public LoginRequestTask(com.google.firebase.remoteconfig.internal.a fetchHandler, PendingTask installationIdTask,
            PendingTask installationTokenTask, Date currentTime) {
        this.first = fetchHandler;
        this.second = installationIdTask;
        this.third = installationTokenTask;
        this.fourth = currentTime;
    }

    public LoginRequestTask(ClientSession session, AbstractAuthorizationDataTO data, PipestoneClientModelImpl model,
            LoginWatcher watcher) {
        this.first = session;
        this.second = data;
        this.third = model;
        this.fourth = watcher;
    }
}
