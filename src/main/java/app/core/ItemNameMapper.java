/*
 * Rx function that maps a PushRegistration to the result of the owner's error handler
 * updatePushSettings call; mode selects which form of that call is made.
 */
package app.core;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ItemNameMapper implements Function {

    public final int mode;
    public final RetryingCompletableSource owner;

    public ItemNameMapper(RetryingCompletableSource retryingCompletableSource, int mode) {
        this.mode = mode;
        this.owner = retryingCompletableSource;
    }

    @Override
    public final Object apply(Object obj) {
        int modeCheck = this.mode;
        // Mode 0 sends the registration's id and token with true. Any other mode sends the id
        // without the token and with false, so an unknown mode falls through to that branch.
        switch (modeCheck) {
            case 0:
                RetryingCompletableSource retryingCompletableSource = this.owner;
                PushRegistration it = (PushRegistration) obj;
                // These checks throw when the owner or the incoming registration is null, before
                // any field is read.
                Intrinsics.checkNotNullParameter(retryingCompletableSource, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                String name = it.getId();
                String value = it.getToken();
                return retryingCompletableSource.getErrorHandler().updatePushSettings(name, value, true);
            default:
                RetryingCompletableSource retryingCompletableSource2 = this.owner;
                PushRegistration it2 = (PushRegistration) obj;
                Intrinsics.checkNotNullParameter(retryingCompletableSource2, "this$0");
                Intrinsics.checkNotNullParameter(it2, "it");
                String name2 = it2.getId();
                return retryingCompletableSource2.getErrorHandler().updatePushSettings(name2, "", false);
        }
    }
}
