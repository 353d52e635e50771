/*
 * Rx function with two modes over an ExpirationSelector: mode 0 stores an incoming list as the
 * selector's expirations, and any other mode converts spinner items with ExpirationItemMapper.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class SpinnerItemsMapper implements Function {

    public final int mode;
    public final ExpirationSelector owner;

    @Override
    public final Object apply(Object obj) {
        int modeCheck = this.mode;
        switch (modeCheck) {
            case 0:
                ExpirationSelector expirationSelector = this.owner;
                List it = (List) obj;
                Intrinsics.checkNotNullParameter(expirationSelector, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // Clearing and then adding replaces the contents in place, and the owner's own
                // list object is returned, so later changes to expirations show through the
                // emitted value.
                expirationSelector.expirations.clear();
                expirationSelector.expirations.addAll(it);
                return expirationSelector.expirations;
            default:
                ExpirationSelector owner = this.owner;
                ArrayList it2 = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(it2, "spinnerItems");
                // Items are mapped lazily through a sequence and then collected into a new list in
                // the same order; for example, three spinner items give three mapped items.
                return SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence(it2),
                        new ExpirationItemMapper(owner)));
        }
    }

    public SpinnerItemsMapper(ExpirationSelector expirationSelector, int mode) {
        this.mode = mode;
        this.owner = expirationSelector;
    }
}
