/*
 * Saves an authorization whose CoreSessionKeyTO is only default-constructed, then checks that the
 * security store holds no value. The repository is wired to real preference objects for user 1001
 * and a store whose key helper returns values unchanged, so the check can read the store directly.
 */
package app.core;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import com.fenvetro.mobile.dxplatform.api.authentication.CoreSessionKeyTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The saved authorization data: only valid data is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorizationRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emptySessionKeyIsNotStored() {
        AppPreferences2 app = new AppPreferences2(context);
        UserPrefsProvider users = new UserPrefsProvider(new ProviderRegistry(context, app), context);
        // PlainKeys is borrowed from PasscodeViewModelTest because Robolectric offers no device
        // key store.
        SecurityStore store = new SecurityStore(app, users, new PasscodeViewModelTest.PlainKeys());
        AuthorizationRepository repository = new AuthorizationRepository(app, store, users);

        // The repository and the assertion share this one store instance, so hasValue reflects
        // only what this call wrote.
        repository.saveAuthorization("1001", new CoreSessionKeyTO());

        assertFalse(store.hasValue());
    }
}
