/*
 * Drives the fingerprint helper through Robolectric's fingerprint manager shadow, which plays the
 * sensor. setUp gives every test fingerprint hardware: the package manager reports the feature and
 * the shadow reports hardware as detected. Each test sets the number of enrolled fingers before
 * constructing the helper. A listener records each callback as a word in a shared list, and the
 * assertions compare that list in order.
 */
package com.fenvetro.dxmarket.client.ui.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.AppPreferences2;
import app.core.FingerprintController;
import app.core.FingerprintVerifier;
import app.core.ProviderRegistry;
import app.core.SecuritySettings;
import app.core.StateHolder3;
import app.core.UserPrefsProvider;
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;

/** The fingerprint sensor through Android's own API; Robolectric's shadow plays the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FPHelperImplTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callbacks in arrival order as "success", "error <code>" or "cancel". JUnit makes a new test
     * instance per method, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    private ShadowFingerprintManager sensor;

    @Before
    public void setUp() {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // The shadow behind the system's FingerprintManager; scripting it changes what the helper
        // receives.
        sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
    }

    /**
     * Turns each callback into a word in heard, so one list check covers both the kind and the
     * order of events.
     */
    private StateHolder3.Listener listener() {
        return new StateHolder3.Listener() {
            @Override public void onSuccess() { heard.add("success"); }
            @Override public void onError(int errorCode, CharSequence errorMessage) { heard.add("error " + errorCode); }
            @Override public void onCancel() { heard.add("cancel"); }
        };
    }

    @Test
    public void anUnknownFingerThenTheEnrolledOneReachTheListener() {
        // One enrolled fingerprint, set before the helper is constructed.
        sensor.setDefaultFingerprints(1);
        FPHelperImpl helper = new FPHelperImpl(context);
        helper.setListener(listener());

        sensor.authenticationFails();
        sensor.authenticationSucceeds();

        // A failed match reaches the listener as "cancel", not as an error. The later success
        // still arrives, so a failure does not stop the listening.
        assertEquals(Arrays.asList("cancel", "success"), heard);
    }

    @Test
    public void withoutAnEnrolledFingerTheSensorIsUsableButNotOffered() {
        // No enrolled fingerprints, while setUp has already made the hardware present.
        sensor.setDefaultFingerprints(0);
        FPHelperImpl helper = new FPHelperImpl(context);

        // Enabled with the hardware present, yet not visible with nothing enrolled, so the option
        // is not offered.
        assertTrue(helper.getChecks().isEnabled());
        assertFalse(helper.getChecks().isVisible());
    }

    @Test
    public void aDialogSubscribedToTheVerifierHearsTheEnrolledFingerAndLogsIn() {
        sensor.setDefaultFingerprints(1);
        // Security settings for the "demo" user, read through providers built on the app's
        // preferences.
        SecuritySettings settings = new UserPrefsProvider(new ProviderRegistry(context, new AppPreferences2(context)), context).get("demo");
        // The controller gets a PublishSubject that emits nothing here, the settings and a real
        // helper. The verifier's second argument is the login callback, recorded as "login".
        FingerprintVerifier verifier = new FingerprintVerifier(new FingerprintController(PublishSubject.create(), settings,
                new FPHelperImpl(context)), () -> { heard.add("login"); return Unit.INSTANCE; });
        // Subscribes before the sensor succeeds, so the observer is there to receive the result.
        TestObserver<VerificationResult> dialog = verifier.getVerificationResults().test();

        sensor.authenticationSucceeds();

        // Exactly one value, VERIFIED, and the login callback ran exactly once.
        dialog.assertValue(VerificationResult.VERIFIED);
        assertEquals(Collections.singletonList("login"), heard);
    }
}
