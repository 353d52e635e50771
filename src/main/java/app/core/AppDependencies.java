/*
 * Abstract holder exposing an Android Context and a ServiceRegistry to subclasses.
 */
package app.core;

import android.content.Context;

public abstract class AppDependencies {
    public abstract Context getContext();

    public abstract ServiceRegistry getRegistry();
}
