/*
 * Serves as an RxJava mapping function whose behaviour is picked by kind. Kind 0 turns one
 * PositionData into a stream derived from the scope's account model. Every other kind filters a
 * list of aggregated positions down to those whose code matches the scope's symbol.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.jvm.internal.Intrinsics;

public final class QuoteDetailsMapper implements Function {
    public final int kind;
    public final QuoteDetailsFlowScope scope;

    public QuoteDetailsMapper(QuoteDetailsFlowScope quoteDetailsFlowScope, int n) {
        this.kind = n;
        this.scope = quoteDetailsFlowScope;
    }

    @Override
    public final Object apply(Object object) {
        // Only 0 has its own case, so any other kind, not just 1, runs the filter branch.
        switch (this.kind) {
            case 0: {
                QuoteDetailsFlowScope quoteDetailsFlowScope = this.scope;
                PositionData positionData = (PositionData) object;
                Observable stream = quoteDetailsFlowScope.accountModel().stream();
                // Each emission of the account stream is passed through an ItemProjection built
                // from this position with mode 1.
                ItemProjection projection = new ItemProjection(positionData, 1);
                // Fails at once with NullPointerException if the model returns no stream, instead
                // of failing later when subscribed.
                Objects.requireNonNull(stream);
                return new ObservableMap<>(stream, projection);
            }
            default: {
                QuoteDetailsFlowScope quoteDetailsFlowScope = this.scope;
                // Each element is cast to AggregatedPositionData, so a list holding anything else
                // throws ClassCastException.
                Iterable iterable = (List) object;
                ArrayList arrayList = new ArrayList<>();
                // keeps only the positions of this scope's symbol
                for (Object element : iterable) {
                    // The comparison is null-safe; for symbol X and codes X, Y, X the result holds
                    // the first and third elements, in their original order.
                    if (Intrinsics.areEqual(((AggregatedPositionData) element).getCode(), quoteDetailsFlowScope.getSymbol())) {
                        arrayList.add(element);
                    }
                }
                // A new list is returned each time; the input list is not changed.
                return arrayList;
            }
        }
    }
}
