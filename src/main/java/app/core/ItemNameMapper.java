package app.core;

import io.reactivex.functions.Function;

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
        switch (modeCheck) {
            case 0:
                // Mode 0 passes both name and value with the flag true; any other mode passes only
                // the name, an empty value and false.
                RetryingCompletableSource retryingCompletableSource = this.owner;
                ItemName it = (ItemName) obj;
                NullChecks.checkParameter(retryingCompletableSource, "this$0");
                NullChecks.checkParameter(it, "it");
                String name = it.name;
                String value = it.value;
                return retryingCompletableSource.errorHandler.create(name, value, true);
            default:
                RetryingCompletableSource retryingCompletableSource2 = this.owner;
                ItemName it2 = (ItemName) obj;
                NullChecks.checkParameter(retryingCompletableSource2, "this$0");
                NullChecks.checkParameter(it2, "it");
                String name2 = it2.name;
                return retryingCompletableSource2.errorHandler.create(name2, "", false);
        }
    }
}
