/*
 * Drives PasscodeViewModel for user 1001 through creating, confirming and resetting a passcode,
 * watching its action stream and the shared results subject. setUp wires real per-user settings
 * and a SecurityStore over PlainKeys, with a MutableCounter of 3 and 4 as the last argument. Each
 * test subscribes before acting, because a PublishSubject delivers only values emitted after
 * subscription.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.fenvetro.dxmarket.client.ui.passcode.model.PasscodeActions;
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasscodeViewModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The results subject handed to the model. Tests subscribe to it to see each verification
     * outcome in order.
     */
    private final PublishSubject<VerificationResult> results = PublishSubject.create();
    private PasscodeViewModel model;

    /** The device key store is not there under Robolectric: values are kept as given. */
    static final class PlainKeys implements SecurityChecker {
        /**
         * No alias ever exists, and encrypt and decrypt hand the value back unchanged, so stored
         * passcodes read back as entered.
         */
        @Override public boolean containsKey(String alias) { return false; }
        @Override public void removeKey(String alias) { }
        @Override public String encrypt(String tag, String value) { return value; }
        @Override public String decrypt(String value, String tag) { return value; }
    }

    @Before
    public void setUp() {
        AppPreferences2 app = new AppPreferences2(context);
        ProviderRegistry accounts = new ProviderRegistry(context, app);
        UserPrefsProvider users = new UserPrefsProvider(accounts, context);
        SecuritySettings settings = users.get("1001");
        settings.setUserName("1001");
        // The counter starts at 3, the attempt budget traced in the attempts test.
        model = new PasscodeViewModel(new MutableCounter(3), results, settings, accounts.get("1001"),
                new SecurityStore(app, users, new PlainKeys()), 4);
    }

    @Test
    public void aPasscodeSetIsStoredForTheUserAndLocksTheApp() {
        TestObserver<PasscodeActions> actions = model.getPasscodeActions().test();
        TestObserver<VerificationResult> checked = results.test();
        assertFalse(model.isPasscodeSet());

        model.enterPasscode("2468");
        // Entering and then confirming the same code creates the passcode. The confirmation also
        // reports VERIFIED on the results subject.
        model.confirmPasscode("2468");

        actions.assertValue(PasscodeActions.CREATED);
        assertTrue(model.isPasscodeSet());
        assertTrue(model.isLocked());
        checked.assertValue(VerificationResult.VERIFIED);
    }

    @Test
    public void wrongPasscodesUseUpTheAttemptsThenTheCheckIsAborted() {
        TestObserver<VerificationResult> checked = results.test();
        model.enterPasscode("2468");

        // Trace with 3 attempts: two failures leave one, and the correct code then reports
        // VERIFIED. The next three failures end in ABORTED only on the third, so the success
        // restored the full three attempts.
        model.confirmPasscode("1111");
        model.confirmPasscode("1111");
        model.confirmPasscode("2468");
        model.confirmPasscode("1111");
        model.confirmPasscode("1111");
        model.confirmPasscode("1111");

        checked.assertValues(VerificationResult.VERIFICATION_FAILED, VerificationResult.VERIFICATION_FAILED,
                VerificationResult.VERIFIED, VerificationResult.VERIFICATION_FAILED,
                VerificationResult.VERIFICATION_FAILED, VerificationResult.VERIFICATION_ABORTED);
        // After the abort, the helper's value reads 0.
        assertEquals(0, model.getPasscodeHelper().getValue());
    }

    @Test
    public void resetDropsThePasscodeAndUnlocks() {
        TestObserver<PasscodeActions> actions = model.getPasscodeActions().test();
        model.enterPasscode("2468");

        // Only enterPasscode came before the reset, yet CREATED was already emitted; reset then
        // adds FORGOT.
        model.reset();

        assertFalse(model.isPasscodeSet());
        assertFalse(model.isLocked());
        actions.assertValues(PasscodeActions.CREATED, PasscodeActions.FORGOT);
    }
}
