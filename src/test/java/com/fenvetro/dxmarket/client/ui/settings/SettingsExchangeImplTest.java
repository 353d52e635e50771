/*
 * Wires SettingsExchangeImpl to real per-user security settings and preferences for user 1001, a
 * PasscodeViewModel, a FingerprintController and a theme interactor, then toggles its switches.
 * Each test checks the action the exchange emits and the state it publishes next, read with
 * blockingFirst. The fingerprint tests make Robolectric's package manager and fingerprint shadow
 * report a sensor, first with no enrolled finger and then with one. One of them drives the same
 * switch through a SettingsFragment in a host activity.
 */
package com.fenvetro.dxmarket.client.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.fenvetro.dxmarket.client.ui.fingerprint.FPHelperImpl;
import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinatorTest;
import com.fenvetro.dxmarket.client.ui.settings.theme.AuthorizedThemeInteractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import app.core.ActivityTracker;
import app.core.AppPreferences2;
import app.core.FingerprintController;
import app.core.MutableCounter;
import app.core.PasscodeViewModel;
import app.core.ProviderRegistry;
import app.core.QuoteStreams;
import app.core.SecurityChecker;
import app.core.SecuritySettings;
import app.core.SecurityStore;
import app.core.SettingsContract;
import app.core.UserPrefsProvider;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

/** The settings screen's passcode, fingerprint and one-click switches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsExchangeImplTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared with the exchange, so a passcode created here shows in the exchange's state.
     */
    private PasscodeViewModel passcode;
    private SecuritySettings security;
    private QuoteStreams preferences;
    private SettingsExchangeImpl exchange;

    /** The device key store is not there under Robolectric: values are kept as given. */
    private static final class PlainKeys implements SecurityChecker {
        /**
         * No alias ever exists, and values pass through encrypt and decrypt unchanged.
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
        security = users.get("1001");
        security.setUserName("1001");
        preferences = accounts.get("1001");
        // Built as in PasscodeViewModelTest, with three attempts and 4 as the last argument. Its
        // results subject is never observed here.
        passcode = new PasscodeViewModel(new MutableCounter(3), PublishSubject.create(), security, preferences,
                new SecurityStore(app, users, new PlainKeys()), 4);
        // The controller shares the security settings that the fingerprint test later reads
        // through isFingerprintEnabled.
        FingerprintController fingerprint = new FingerprintController(PublishSubject.create(), security, new FPHelperImpl(context));
        // The last argument is a callback that only returns Unit.
        exchange = new SettingsExchangeImpl(fingerprint, passcode, preferences,
                new AuthorizedThemeInteractor(preferences, new ActivityTracker(context)), () -> Unit.INSTANCE);
    }

    @Test
    public void passcodeSwitchOpensItsCreationAndIsOnOnceCreated() {
        TestObserver<SettingsContract.SettingsAction> actions = exchange.getActions().test();
        // With no passcode set, the toggle emits Stop as its only action and does not enable
        // anything yet.
        exchange.togglePasscode();
        actions.assertValue(SettingsContract.SettingsAction.Stop.INSTANCE);

        // Creating the passcode through the shared model is what turns the switch on.
        passcode.enterPasscode("2468");
        passcode.confirmPasscode("2468");
        assertTrue(exchange.getState().blockingFirst().getPasscodeEnabled());
    }

    @Test
    public void fingerprintSwitchAsksForAFingerFirstThenTurnsOn() {
        // Both the system feature and detected hardware are set, so the sensor counts as present.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        TestObserver<SettingsContract.SettingsAction> actions = exchange.getActions().test();

        // With no finger enrolled, the toggle emits Start and leaves fingerprint off in the
        // security settings.
        exchange.toggleFingerprint();
        actions.assertValue(SettingsContract.SettingsAction.Start.INSTANCE);
        assertFalse(security.isFingerprintEnabled());

        // One enrolled finger lets the second toggle turn fingerprint on.
        sensor.setDefaultFingerprints(1);
        exchange.toggleFingerprint();
        assertTrue(exchange.getState().blockingFirst().isFingerprint());
    }

    @Test
    public void fingerprintSwitchStaysOffWhileNoFingerIsEnrolled() {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // The state was built before the sensor was there.
        exchange.publishState();
        // The fragment is added with commitNow, so its preferences exist before
        // getFingerprintPreference is called.
        LoginFlowCoordinatorTest.Host host = Robolectric.buildActivity(LoginFlowCoordinatorTest.Host.class).setup().get();
        SettingsFragment fragment = new SettingsFragment(exchange);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets the fragment receive the republished state before the first click.
        ShadowLooper.idleMainLooper();

        fragment.getFingerprintPreference().performClick();
        ShadowLooper.idleMainLooper();
        // With no enrolled finger, the click must not leave the switch checked.
        assertFalse(fragment.getFingerprintPreference().isChecked());

        sensor.setDefaultFingerprints(1);
        // After one finger is enrolled, the same click must leave the switch checked.
        fragment.getFingerprintPreference().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.getFingerprintPreference().isChecked());
    }

    @Test
    public void oneClickTradingSwitchIsKeptInTheUsersSettings() {
        // One toggle from the default turns one-click trading on, both in the user's preferences
        // and in the published state.
        exchange.toggleOneClickTrading();
        assertTrue(preferences.oneClickTradingEnabled().get());
        assertTrue(exchange.getState().blockingFirst().isOneClickTrading());
    }
}
