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
                // Nothing typed yet: no progress and no answer. A typed or sent query waits for
                // the server with the progress shown; an answer shows its rows, or the
                // nothing-found label when it has none.
                if (Intrinsics.areEqual(it26, InstrumentSearch.SearchState.Empty.INSTANCE)) {
                    return SearchScreenState.Undefined.INSTANCE;
                }
                if (it26 instanceof InstrumentSearch.SearchState.Typing
                        || it26 instanceof InstrumentSearch.SearchState.Submitted) {
                    return SearchScreenState.Visible.INSTANCE;
                }
                if (it26 instanceof InstrumentSearch.SearchState.HasResult) {
                    return ((InstrumentSearch.SearchState.HasResult) it26).getInstruments().isEmpty()
                            ? SearchScreenState.Hidden.INSTANCE
                            : SearchScreenState.Ready.INSTANCE;
                }
                throw new NoWhenBranchMatchedException();
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
