package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigRepositoryTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private TestObserver<UpdateChecker.UpdateState> check(RemoteConfigData remote) {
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
        new AppPreferences2(context).getShownVersion().set("3.0.0");
        check(new RemoteConfigData(new Version(3, 0, 0), null, false, null)).assertNoValues();

        new AppPreferences2(context).getShownVersion().set("2.9.0");
        check(new RemoteConfigData(new Version(3, 0, 0), null, false, null))
                .assertValue(new UpdateChecker.UpdateState.UpdateAvailable("3.0.0",
                        context.getString(com.taldalin.dx.R.string.app_google_play_store_url)));
    }
}
