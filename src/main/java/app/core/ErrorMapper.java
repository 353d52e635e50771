/*
 * Turns a Throwable into a WatchlistChange.Failure and hands it to the owning watchlist exchange,
 * as an RxJava Function or as a Predicate. apply passes the failure to the owner's emit and
 * returns Unit. test writes it directly to the owner's changeSubject. The kind field only selects
 * a branch in test, and every branch does the same work and returns true. So the predicate accepts
 * every error after reporting it.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class ErrorMapper implements Function<Throwable, Unit>, Predicate<Throwable> {
    public final int kind;
    public final PrivateWatchlistsExchangeImpl owner;

    /**
     * kind is fixed per instance and plays no part in apply.
     */
    public ErrorMapper(PrivateWatchlistsExchangeImpl owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public Unit apply(final Throwable input) {
        PrivateWatchlistsExchangeImpl processor = this.owner;
        Throwable throwable = (Throwable) input;
        // The Kotlin Intrinsics checks throw if the owner or the error is null, before anything is
        // emitted.
        Intrinsics.checkNotNullParameter(processor, "this$0");
        Intrinsics.checkNotNullParameter(throwable, "it");
        processor.emit(new WatchlistChange.Failure(throwable));
        return Unit.INSTANCE;
    }

    @Override
    public boolean test(final Throwable o) {
        switch (this.kind) {
            case 1: {
                PrivateWatchlistsExchangeImpl processor = this.owner;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(processor, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "it");
                processor.changeSubject.onNext(new WatchlistChange.Failure(throwable));
                // Returning true means every error satisfies the predicate once it has been
                // reported.
                return true;
            }
            case 2: {
                PrivateWatchlistsExchangeImpl processor = this.owner;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(processor, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "it");
                processor.changeSubject.onNext(new WatchlistChange.Failure(throwable));
                return true;
            }
            case 3: {
                PrivateWatchlistsExchangeImpl processor = this.owner;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(processor, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "it");
                processor.changeSubject.onNext(new WatchlistChange.Failure(throwable));
                return true;
            }
            default: {
                PrivateWatchlistsExchangeImpl processor = this.owner;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(processor, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "it");
                processor.changeSubject.onNext(new WatchlistChange.Failure(throwable));
                return true;
            }
        }
    }
}
