/*
 * Builds a RemoteConfigRepository over a config Subscription that answers at once, plus AppInfo
 * over AppPreferences2. It records getState while checkUpdate runs. A required version above the
 * installed one gives a mandatory update. A newer version is offered only when the stored shown
 * version differs. The last test also drives the offer through the main flow into
 * LatestVersionAvailableDialog and presses cancel.
 */
package app.core;

import static app.core.ShellTests.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fenvetro.dxmarket.client.ui.app.main.MainActivityImpl;
import com.fenvetro.dxmarket.client.ui.app.main.MainFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.update.LatestVersionAvailableDialog;
import com.taldalin.dx.DerivApp;
import com.taldalin.dx.R;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigRepositoryTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Subscribes before calling checkUpdate, so the state produced by the check is recorded.
     */
    private TestObserver<UpdateChecker.UpdateState> check(RemoteConfigData remote) {
        // The listener is answered synchronously with the given config on every subscribe.
        Subscription<RemoteConfigData> config = listener -> listener.onSuccess(remote);
        RemoteConfigRepository repository = new RemoteConfigRepository(config, new AppInfo(context, new AppPreferences2(context)));
        TestObserver<UpdateChecker.UpdateState> states = repository.getState().test();
        repository.checkUpdate();
        return states;
    }

    @Test
    public void requiredVersionAboveTheInstalledOneForcesTheUpdate() {
        check(new RemoteConfigData(new Version(3, 0, 0), new Version(2, 0, 0), false, "market://dx"))
                .assertValue(new UpdateChecker.UpdateState.MandatoryUpdate("market://dx"));
    }

    @Test
    public void newerVersionIsOfferedUnlessTheUserSkippedIt() {
        // The stored shown version equals the offered 3.0.0, so nothing is emitted.
        new AppPreferences2(context).getShownVersion().set("3.0.0");
        check(new RemoteConfigData(new Version(3, 0, 0), null, false, null)).assertNoValues();

        new AppPreferences2(context).getShownVersion().set("2.9.0");
        // With 2.9.0 stored, 3.0.0 is offered; the config gives no URL, so the store URL comes
        // from the app's string resource.
        check(new RemoteConfigData(new Version(3, 0, 0), null, false, null))
                .assertValue(new UpdateChecker.UpdateState.UpdateAvailable("3.0.0",
                        context.getString(com.taldalin.dx.R.string.app_google_play_store_url)));
    }

    /** The offered update is shown over the start screen, and skip keeps that version skipped. */
    @Test
    @Config(application = DerivApp.class)
    public void anOfferedUpdateShowsTheDialogAndSkipKeepsItSkipped() {
        // Clears the shown version so that the check offers 3.0.0.
        new AppPreferences2(context).getShownVersion().set("");
        UpdateChecker.UpdateState.UpdateAvailable offered = (UpdateChecker.UpdateState.UpdateAvailable)
                check(new RemoteConfigData(new Version(3, 0, 0), null, false, "market://dx")).values().get(0);
        MainActivityImpl activity = Robolectric.buildActivity(MainActivityImpl.class).setup().get();
        // Idling the main looper lets the activity's fragments attach before MainFlowCoordinator
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MainFlowCoordinator coordinator = find(activity.getSupportFragmentManager(), MainFlowCoordinator.class);

        // Turns the offered update into an auth state and passes it through the same function and
        // consumer the main flow uses.
        new MainFlowStateConsumer(coordinator).accept(new MainFlowStateFunction(coordinator)
                .apply(new AuthFlow.AuthState.UpdateAvailable(offered.getStoreUrl(), offered.getVersion())));
        shadowOf(Looper.getMainLooper()).idle();
        // Presses cancel on the shown dialog; the assertion below expects this to store the
        // version as shown.
        find(coordinator.getChildFragmentManager(), LatestVersionAvailableDialog.class)
                .requireDialog().findViewById(R.id.cancel_button).performClick();

        assertEquals("3.0.0", new AppPreferences2(context).getShownVersion().get());
    }
}
