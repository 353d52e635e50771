package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

/**
 * Every path turns a Throwable into a WatchlistChange.Failure. apply emits it through the
 * processor and test publishes it on changeSubject.
 */
public final class ErrorMapper implements Function, Filter {
    public final int kind;
    public final WatchlistChangeProcessor owner;

    public ErrorMapper(WatchlistChangeProcessor owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public Object apply(final Object input) {
        WatchlistChangeProcessor processor = this.owner;
        Throwable throwable = (Throwable) input;
        Intrinsics.checkNotNullParameter(processor, "this$0");
        Intrinsics.checkNotNullParameter(throwable, "it");
        processor.emit(new WatchlistChange.Failure(throwable));
        return Unit.INSTANCE;
    }

    @Override
    public boolean test(final Object o) {
        // All four branches are the same. The kind has no effect on the result, and test always
        // returns true.
        switch (this.kind) {
            case 1: {
                WatchlistChangeProcessor processor = this.owner;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(processor, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "it");
                processor.changeSubject.publish(new WatchlistChange.Failure(throwable));
                return true;
            }
            case 2: {
                WatchlistChangeProcessor processor = this.owner;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(processor, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "it");
                processor.changeSubject.publish(new WatchlistChange.Failure(throwable));
                return true;
            }
            case 3: {
                WatchlistChangeProcessor processor = this.owner;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(processor, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "it");
                processor.changeSubject.publish(new WatchlistChange.Failure(throwable));
                return true;
            }
            default: {
                WatchlistChangeProcessor processor = this.owner;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(processor, "this$0");
                Intrinsics.checkNotNullParameter(throwable, "it");
                processor.changeSubject.publish(new WatchlistChange.Failure(throwable));
                return true;
            }
        }
    }
}
