/*
 * Combines a selection state with the current account list into an optional selected account,
 * shaped as an RxJava BiFunction for a combining operator. In the Ready state it searches the list
 * for the account whose id equals the owner's selected index. It also records that account's cash
 * type on the owner, so getCashType follows each Ready result.
 */
package app.core;

import com.fenvetro.dxmarket.client.transport.accounts.CashType;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.BiFunction;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * The selected account out of the account list for a SelectedAccountModel (kind 0 of StateMapper,
 * split out so the model builds without the other kinds).
 */
public final class SelectedAccountStateMapper implements BiFunction<SelectedAccountModel.SelectionState, List<AccountData>, RxOptional<AccountData>> {
    public final SelectedAccountModel owner;

    public SelectedAccountStateMapper(SelectedAccountModel owner) {
        this.owner = owner;
    }

    /**
     * Idle yields an empty optional; Ready yields the account whose id equals selectedIndex, or an
     * empty optional if none matches. Any other state throws.
     */
    @Override
    public RxOptional<AccountData> apply(SelectedAccountModel.SelectionState selectionState, List<AccountData> list) {
        SelectedAccountModel selectedAccountModel = this.owner;
        // Stays null unless the loop finds a match, which leaves the optional empty.
        Object obj3 = null;
        // These throw if the owner or either argument is null, before any state is read.
        Intrinsics.checkNotNullParameter(selectedAccountModel, "this$0");
        Intrinsics.checkNotNullParameter(selectionState, "status");
        Intrinsics.checkNotNullParameter(list, "accounts");
        // Idle returns empty without touching the owner's cashType, so the last Ready value
        // remains.
        if (Intrinsics.areEqual(selectionState, SelectedAccountModel.SelectionState.Idle.INSTANCE)) {
            return new RxOptional<>(null);
        }
        if (Intrinsics.areEqual(selectionState, SelectedAccountModel.SelectionState.Ready.INSTANCE)) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                // The first match wins, so duplicate ids resolve to the earliest account
                // in the list.
                if (((AccountData) next).getId() == selectedAccountModel.getSelectedIndex()) {
                    obj3 = next;
                    break;
                }
            }
            RxOptional<AccountData> rxOptional = new RxOptional<>((AccountData) obj3);
            CashType cashType;
            if (rxOptional.getHasValue()) {
                Intrinsics.checkNotNull(obj3);
                cashType = ((AccountData) obj3).getCashType();
            } else {
                cashType = CashType.UNKNOWN;
            }
            // Side effect: the owner's cashType is updated on every Ready emission, and
            // falls back to UNKNOWN when no account matches.
            selectedAccountModel.cashType = cashType;
            return rxOptional;
        }
        throw new NoWhenBranchMatchedException();
    }
}
