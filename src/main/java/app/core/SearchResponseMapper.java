package app.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

/**
 * The search-state mapper of ResponseMapper (its kind 27), split out so the other feeds build
 * without the search states it reads.
 */
public final class SearchResponseMapper implements Function {
    public static final SearchResponseMapper verificationToWatermarkMapper = new SearchResponseMapper(27);

    public final int kind;

    public SearchResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 27:
                InstrumentSearch.SearchState it26 = (InstrumentSearch.SearchState) value;
                Intrinsics.checkNotNullParameter(it26, "it");
                if (it26 instanceof InstrumentSearch.SearchState.Ready) {
                    return Marker6.Ready.INSTANCE;
                }
                if (it26 instanceof InstrumentSearch.SearchState.Visible) {
                    return Marker6.Visible.INSTANCE;
                }
                if (it26 instanceof InstrumentSearch.SearchState.Hidden) {
                    return Marker6.Hidden.INSTANCE;
                }
                if (Intrinsics.areEqual(it26, InstrumentSearch.SearchState.Undefined.INSTANCE)) {
                    return Marker6.Undefined.INSTANCE;
                }
                throw new NoWhenBranchMatchedException();
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
