/*
 * Wraps a handler and an action name as a Callable whose call passes both to the static
 * ActionHandler.handle and always returns null.
 */
package app.core;

import java.util.concurrent.Callable;

public class ActionCallable implements Callable {
    public final ActionHandler actionReceiver;
    public final String name;

    public ActionCallable(ActionHandler actionReceiver, String name) {
        this.actionReceiver = actionReceiver;
        this.name = name;
    }

    @Override
    public Object call() {
        ActionHandler.handle(this.actionReceiver, this.name);
        return null;
    }
}
