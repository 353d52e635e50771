/*
 * Redirect action that, when run, starts the held intent from the host for a result with request
 * code 2; with a null intent run does nothing.
 */
package app.core;

import android.content.Intent;

public final class IntentLauncher extends RedirectAction {
    public final Intent intent;
    public final ActivityHost host;

    @Override
    public final void run() {
        Intent i = intent;
        if (null != i) {
            host.startActivityForResult(i, 2);
        }
    }

    public IntentLauncher(Intent intent1, ActivityHost host1) {
        super();
        intent = intent1;
        host = host1;
    }
}
