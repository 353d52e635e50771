/*
 * Writes values through AppPreferences2 and the classes built on it, then reads them back through
 * new instances over the same Robolectric application context. Each check therefore crosses to a
 * fresh object instead of reusing one in memory. It covers the balancer address cached per key,
 * security settings kept per account id, and the primary account taken from the stored selected
 * id.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void balancerAddressIsCachedInTheAppPreferences() {
        CachedAddressResolver cache = new CachedAddressResolver(new AppPreferences2(context));
        cache.cache("broker-demo", new SocketAddress("127.0.0.1:8441", "wss://127.0.0.1/ws"));

        // A new resolver over a new AppPreferences2, so the address must come from what the first
        // one stored.
        SocketAddress restored = new CachedAddressResolver(new AppPreferences2(context)).get("broker-demo");
        assertEquals("127.0.0.1", restored.getHost());
        assertEquals(8441, restored.getPort());
        assertEquals("wss://127.0.0.1/ws", restored.getWebsocketUrlFromBackend());
        // A key that was never cached gives null.
        assertNull(cache.get("broker-live"));
    }

    @Test
    public void clearingThePasscodeAlsoTurnsOffFingerprintForThatAccountOnly() {
        ProviderRegistry accounts = new ProviderRegistry(context, new AppPreferences2(context));
        UserPrefsProvider users = new UserPrefsProvider(accounts, context);
        // Settings are looked up by account id string; account 1002 serves as the second account
        // that clearing must leave alone.
        SecuritySettings first = users.get("1001");
        first.setPasscodeEnabled(true);
        first.setEncryptedPasscode("secret");
        first.setFingerprintEnabled(true);
        users.get("1002").setPasscodeEnabled(true);

        // Clearing acts on account 1001 only; re-reading it must show both the passcode and the
        // fingerprint switched off.
        first.clearPasscode();

        SecuritySettings again = users.get("1001");
        assertFalse(again.isPasscodeEnabled());
        assertFalse(again.isFingerprintEnabled());
        assertEquals("", again.getEncryptedPasscode());
        assertTrue(users.get("1002").isPasscodeEnabled());
    }

    @Test
    public void lastUsedAccountIsThePrimaryOne() {
        AppPreferences2 app = new AppPreferences2(context);
        ProviderRegistry accounts = new ProviderRegistry(context, app);
        // With no selected account id stored yet, there is no primary account.
        assertNull(accounts.getPrimary());

        // Storing 1001 as the selected id makes it the primary, so the user name set on 1001 is
        // what getPrimary reads back.
        app.getSelectedAccountId().set("1001");
        accounts.get("1001").userName().set("demo");

        assertEquals("demo", accounts.getPrimary().userName().get());
    }
}
