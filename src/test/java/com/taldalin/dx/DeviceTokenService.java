/*
 * Serves one random push token and one random installation id per class loader through Robolectric
 * shadows of FirebaseMessaging and FirebaseInstallations. Each shadow's getInstance builds one
 * real library object through instance(), whose constructor call lands in the empty
 * __constructor__ shadow, so none of that object's fields is set. getToken and getId then return
 * already-completed Tasks holding values made on first use. The values and both instances are
 * static, so every caller sees the same ones, and the synchronized accessors make sure each is
 * created only once when first calls overlap.
 */
package com.taldalin.dx;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.RandomFidGenerator;
import com.google.firebase.installations.Utils;
import com.google.firebase.installations.local.IidStore;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.remote.FirebaseInstallationServiceClient;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the device's push token service (Play services' token and the Firebase backend's
 * installation id), which can't be had on the Robolectric host: Robolectric shadows of the two calls
 * the app makes, {@code FirebaseMessaging.getInstance().getToken()} and
 * {@code FirebaseInstallations.getInstance().getId()}. At the first ask each issues a new random
 * value, and the same one after that; nothing is dialled. The served libraries stay: each instance
 * is made by the class's fullest constructor with its body skipped (there is no Firebase app). StartApp
 * installs them ({@code @Config(shadows = ...)}).
 */
public final class DeviceTokenService {
    /**
     * One generator for both values; SecureRandom seeds itself, so each run gets new values.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String token;
    private static String installationId;

    private DeviceTokenService() {
    }

    /**
     * Synchronized on the class, the same lock installationId() takes, so two first callers can't
     * each make a token. Without padding, 32 bytes encode to 43 characters and 96 bytes to 128,
     * giving 43 + 1 + 128 = 172 characters in all.
     */
    private static synchronized String token() {
        if (token == null) {
            token = random(32) + ":" + random(96);
        }
        return token;
    }

    /**
     * 16 random bytes encode to 22 characters (the ceiling of 16 * 4 / 3), and the value is kept
     * for every later call.
     */
    private static synchronized String installationId() {
        if (installationId == null) {
            installationId = random(16);
        }
        return installationId;
    }

    /**
     * The value is URL-safe Base64 with no '=' padding, so it holds only letters, digits, '-' and
     * '_'.
     */
    private static String random(int bytes) {
        byte[] value = new byte[bytes];
        RANDOM.nextBytes(value);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value);
    }

    /**
     * Picks the declared constructor with the most parameters (the first one seen wins a tie),
     * makes it callable even if private, and calls it with every argument null. Any reflective
     * failure is rethrown as IllegalStateException.
     */
    private static <T> T instance(Class<T> type) {
        try {
            Constructor<?> fullest = null;
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (fullest == null || constructor.getParameterCount() > fullest.getParameterCount()) {
                    fullest = constructor;
                }
            }
            fullest.setAccessible(true);
            return type.cast(fullest.newInstance(new Object[fullest.getParameterCount()]));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implements(FirebaseMessaging.class)
    public static class Messaging {
        /**
         * Created by the first getInstance call and returned to every later one.
         */
        private static FirebaseMessaging instance;

        @Implementation
        protected static synchronized FirebaseMessaging getInstance() {
            if (instance == null) {
                instance = instance(FirebaseMessaging.class);
            }
            return instance;
        }

        @Implementation
        protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, FirebaseInstallationsApi installations,
                TransportFactory transport, Subscriber subscriber, @ClassName("com.google.firebase.messaging.Metadata") Object metadata,
                @ClassName("com.google.firebase.messaging.GmsRpc") Object rpc, Executor tasks, Executor files) {
        }

        @Implementation
        protected Task<String> getToken() {
            // A Task that is already complete, so listeners and Tasks.await get the token at once,
            // and it is the same token on every call.
            return Tasks.forResult(token());
        }
    }

    @Implements(FirebaseInstallations.class)
    public static class Installations {
        private static FirebaseInstallations instance;

        @Implementation
        protected static synchronized FirebaseInstallations getInstance() {
            if (instance == null) {
                instance = instance(FirebaseInstallations.class);
            }
            return instance;
        }

        /**
         * The empty body runs in place of the library constructor, so the null executor, client
         * and stores passed by instance() are never touched.
         */
        @Implementation
        protected void __constructor__(ExecutorService executor, FirebaseApp app, FirebaseInstallationServiceClient client,
                PersistedInstallation persisted, Utils utils, IidStore iidStore, RandomFidGenerator fids) {
        }

        @Implementation
        protected Task<String> getId() {
            // The same id on every call, wrapped in a Task that is already complete.
            return Tasks.forResult(installationId());
        }
    }
}
