/*
 * Makes Robolectric report fingerprint hardware with one enrolled finger. It builds a
 * FingerprintController over the "demo" user's SecuritySettings and wraps it in
 * SetupFingerPrintExchangeImpl with a callback that counts acceptances. After enableFingerprint,
 * the test subscribes to the verification results, starts listening, and makes the sensor fail
 * once and then succeed once. It expects a failed result and a verified result in that order, both
 * settings flags on, and exactly one acceptance, which comes only after the success.
 */
package com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.fenvetro.dxmarket.client.ui.fingerprint.FPHelperImpl;
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.core.AppPreferences2;
import app.core.FingerprintController;
import app.core.ProviderRegistry;
import app.core.SecuritySettings;
import app.core.UserPrefsProvider;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

/** The onboarding's fingerprint offer, with Robolectric's fingerprint shadow as the sensor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetupFingerPrintExchangeImplTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anEnrolledFingerDuringTheOfferEnablesFingerprintLoginAndAcceptsIt() {
        // The system feature, the detected hardware and one enrolled finger together make the
        // device look ready for fingerprint use.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        SecuritySettings settings = new UserPrefsProvider(new ProviderRegistry(context, new AppPreferences2(context)), context).get("demo");
        FingerprintController fingerprint = new FingerprintController(PublishSubject.create(), settings, new FPHelperImpl(context));
        // A one-element array lets the lambda below count calls while the test still reads the
        // count afterwards.
        int[] accepted = new int[1];
        SetupFingerPrintExchangeImpl exchange = new SetupFingerPrintExchangeImpl(fingerprint,
                () -> { accepted[0]++; return Unit.INSTANCE; }, () -> Unit.INSTANCE);

        exchange.enableFingerprint();
        // Subscribing before startListening makes sure both the failure and the success are
        // recorded.
        TestObserver<VerificationResult> results = exchange.getEnterFingerprintVM().getVerificationResults().test();
        fingerprint.startListening();
        sensor.authenticationFails();
        // The count is checked between the two sensor events to show that a failed read does not
        // accept.
        assertEquals(0, accepted[0]);
        sensor.authenticationSucceeds();

        results.assertValues(VerificationResult.VERIFICATION_FINGERPRINT_FAILED, VerificationResult.VERIFIED);
        assertTrue(settings.isFingerprintEnabled());
        assertTrue(settings.isBiometricSupported());
        assertEquals(1, accepted[0]);
    }
}
