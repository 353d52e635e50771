/*
 * Checks the passcode-entry view model under Robolectric with real preferences and storage. setUp
 * builds a PasscodeViewModel for user 1001 and stores 2468 as its passcode. It then wires an
 * EnterPasscodeVMImpl to that model, with callbacks that only count logins and logouts. The
 * fingerprint side is stubbed so that only typed digits produce results. Rx schedulers are
 * replaced with trampoline so typing runs all work synchronously and each test can assert right
 * after type.
 */
package com.fenvetro.dxmarket.client.ui.passcode.enter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.ActionCallbacks;
import com.taldalin.dx.R;
import app.core.AppPreferences2;
import app.core.FingerprintVerifier;
import app.core.MutableCounter;
import app.core.PasscodeInput;
import app.core.PasscodeVerifier;
import app.core.PasscodeViewModel;
import app.core.ProviderRegistry;
import app.core.SecurityChecker;
import app.core.SecuritySettings;
import app.core.SecurityStore;
import app.core.StateHolder3;
import app.core.UserPrefsProvider;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

/** The quick login's passcode screen: four typed digits are checked, and the result decides what follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnterPasscodeVMImplTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Handed to both the passcode model and the screen.
     */
    private final PublishSubject<VerificationResult> results = PublishSubject.create();
    /**
     * One-element arrays let the callback lambdas, which may only capture effectively final
     * locals, change the counts.
     */
    private final int[] loggedIn = {0};
    private final int[] loggedOut = {0};
    private PasscodeViewModel passcode;
    private EnterPasscodeVMImpl screen;

    /**
     * Stores and returns values unchanged and reports no key, so the passcode is saved as typed
     * without a platform keystore.
     */
    private static final class PlainKeys implements SecurityChecker {
        @Override public boolean containsKey(String alias) { return false; }
        @Override public void removeKey(String alias) { }
        @Override public String encrypt(String tag, String value) { return value; }
        @Override public String decrypt(String value, String tag) { return value; }
    }

    /**
     * A fingerprint verifier that never emits a result and reports fingerprint off.
     */
    private static final class NoSensor implements PasscodeVerifier {
        @Override public Observable<VerificationResult> getResult() { return Observable.never(); }
        @Override public StateHolder3.Checks getManagerStatus() { return null; }
        @Override public boolean isFingerprintEnabled() { return false; }
        @Override public void setFingerprintEnabled(boolean enabled) { }
        @Override public void setVerifyEnabled(boolean isEnabled) { }
        @Override public void startListening() { }
        @Override public void cancel() { }
    }

    @Before
    public void setUp() {
        // Trampoline runs scheduled work on the calling thread, so each enter call finishes its
        // checks before returning.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        AppPreferences2 app = new AppPreferences2(context);
        ProviderRegistry accounts = new ProviderRegistry(context, app);
        UserPrefsProvider users = new UserPrefsProvider(accounts, context);
        SecuritySettings settings = users.get("1001");
        settings.setUserName("1001");
        // With the counter at 2, the tests expect one wrong entry to leave 1 attempt and a second
        // one to log out.
        passcode = new PasscodeViewModel(new MutableCounter(2), results, settings, accounts.get("1001"),
                new SecurityStore(app, users, new PlainKeys()), 4);
        // Stores 2468 as the passcode the screen checks against.
        passcode.enterPasscode("2468");
        NoSensor sensor = new NoSensor();
        // The first ActionCallbacks argument counts logouts and the second counts logins.
        screen = new EnterPasscodeVMImpl(results,
                new ActionCallbacks(() -> { loggedOut[0]++; return Unit.INSTANCE; }, () -> { loggedIn[0]++; return Unit.INSTANCE; }),
                new EnterPasscodeResourcesModelImpl(context.getResources(), passcode, sensor, sensor::isFingerprintEnabled),
                passcode, new FingerprintVerifier(sensor, () -> Unit.INSTANCE));
    }

    @After
    public void tearDown() {
        // Undoes the scheduler overrides so later tests get the default schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void type(String digits) {
        // Each digit goes in as its own one-character string through the PasscodeInput returned by
        // getCoroutineScope.
        PasscodeInput keyboard = screen.getViewModel().getCoroutineScope();
        for (char c : digits.toCharArray()) keyboard.enter(String.valueOf(c));
    }

    @Test
    public void theRightPasscodeLogsInWithTheStoredData() {
        type("2468");
        assertEquals(1, loggedIn[0]);
        assertEquals(0, loggedOut[0]);
    }

    @Test
    public void aWrongPasscodeShowsTheIncorrectTitleAndTheAttemptsLeft() {
        type("1111");
        assertEquals(context.getString(R.string.enter_passcode_incorrect_passcode_title), screen.getTitle().getValue());
        // After one wrong entry, the attempts message is built with a count of 1.
        assertEquals(context.getString(R.string.passcode_verify_attempts, 1), screen.getErrorMessage().getValue().getValue());
        assertEquals(0, loggedIn[0]);
    }

    @Test
    public void usingUpTheAttemptsForgetsThePasscodeAndLeavesForTheLoginForm() {
        // Two wrong entries use up both attempts: logout runs once and the stored passcode is
        // cleared.
        type("1111");
        type("1111");
        assertEquals(1, loggedOut[0]);
        assertEquals(false, passcode.isPasscodeSet());
    }
}
