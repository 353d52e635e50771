/*
 * Rx mapping function that picks one position or account out of a response, matching against the
 * position details scope captured at construction. The kind chooses the lookup: a list of
 * positions, a position response, or an accounts response. The position lookups return the first
 * match wrapped in RxOptional, or an empty RxOptional, so downstream code can tell when a position
 * is missing. The account lookup throws instead when nothing matches.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

public final class PositionLookupFunction<T, R> implements Function<T, R> {
    // selects which lookup apply performs
    public final int kind;
    public final PositionDetailsFlowScope scope;

    public PositionLookupFunction(PositionDetailsFlowScope positionDetailsFlowScope, int i) {
        this.kind = i;
        this.scope = positionDetailsFlowScope;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final R apply(T o) {
        int i = this.kind;
        // Kinds 0 and 1 run the same list search. Kind 2 searches accounts, and every other value,
        // for example 3, searches a PositionResponseTO.
        if (i == 0) {
            return (R) findPosition(this.scope, (List<PositionData>) o);
        }
        if (i == 1) {
            return (R) findPosition(this.scope, (List<PositionData>) o);
        }
        if (i != 2) {
            return (R) findPositionTO(this.scope, (PositionResponseTO) o);
        }
        return (R) findAccount(this.scope, (AccountsResponseTO) o);

    }

    private static final RxOptional<PositionData> findPosition(PositionDetailsFlowScope scope, List<PositionData> list) {
        Intrinsics.checkNotNullParameter(scope, "this$0");
        Intrinsics.checkNotNullParameter(list, "positions");
        for (Object obj : list) {
            PositionData it = (PositionData) obj;
            // A position matches only when its account id equals the scope's positionId, its code
            // equals title and its instrument symbol equals subtitle. The first such entry wins.
            if (it.getAccountId() == scope.positionId) {
                if (Intrinsics.areEqual(it.getCode(), scope.title) && Intrinsics.areEqual(it.getInstrument().getSymbol(), scope.subtitle)) {
                    return new RxOptional(obj);
                }
            }
        }
        return new RxOptional(null);
    }

    private static final RxOptional<PositionTO> findPositionTO(PositionDetailsFlowScope scope, PositionResponseTO it) {
        Intrinsics.checkNotNullParameter(scope, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable<PositionTO> iterable = it.positions;
        Intrinsics.checkNotNullExpressionValue(iterable, "it.positions");
        for (PositionTO it2 : iterable) {
            // Unlike findPosition, this lookup does not compare the account id: it checks only
            // symbol against subtitle and code against title.
            if (Intrinsics.areEqual(it2.instrument.symbol, scope.subtitle)) {
                if (Intrinsics.areEqual(it2.code, scope.title)) {
                    return new RxOptional<>(it2);
                }
            }
        }
        return new RxOptional<>(null);
    }

    private static final AccountTO findAccount(PositionDetailsFlowScope scope, AccountsResponseTO it) {
        Intrinsics.checkNotNullParameter(scope, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable iterable = it.accounts;
        Intrinsics.checkNotNullExpressionValue(iterable, "it.accounts");
        Iterator it2 = iterable.iterator();
        while (true) {
            if (!it2.hasNext()) {
                // With no match this throws instead of returning an empty result, so an accounts
                // list that lacks the scope's positionId fails the lookup.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object next = it2.next();
            if (((AccountTO) next).key.accountId == scope.positionId) {
                return (AccountTO) next;
            }
        }
    }
}
