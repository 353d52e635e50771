/*
 * Serves as one click listener type for eight unrelated views. Each constructor overload stores a
 * receiver in comparison and a payload in date, and fixes id to a case number. onClick switches on
 * id, casts both fields back to the types that overload took, and calls the receiver with the
 * payload. Each overload is tied to exactly one case, so the casts match as long as every new
 * overload gets its own id and case.
 */
package app.core;

import kotlin.Unit;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuAdapter;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistFragment;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderTypeSelectorEvent;
import com.fenvetro.dxmarket.client.ui.passcode.general.NumberKeyboardFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Receiver of the click; its real type depends on id.
     */
    public final Object comparison;
    /**
     * Payload passed to the receiver; its real type depends on id.
     */
    public final Object date;
    // Selects which of the click handlers below this instance runs.
    public final int id;

    /**
     * Case 1: hands this menu item to the adapter's item-click callback.
     */
    public ClickDispatcher2(MenuAdapter comparison, MenuItem date) {
        this.id = 1;
        this.comparison = comparison;
        this.date = date;
    }

    /**
     * Case 3: runs the action's callback and then dismisses this snackbar.
     */
    public ClickDispatcher2(AllWatchlistSnackbar.Action comparison, Snackbar date) {
        this.id = 3;
        this.comparison = comparison;
        this.date = date;
    }

    /**
     * Case 5: switches the fragment's edit mode to editing this watchlist.
     */
    public ClickDispatcher2(FullWatchlistFragment comparison, WatchlistScreenData date) {
        this.id = 5;
        this.comparison = comparison;
        this.date = date;
    }

    /**
     * Case 7, which reaches the default branch: enters this TextView's text into the keyboard
     * model.
     */
    public ClickDispatcher2(NumberKeyboardFragment comparison, TextView date) {
        this.id = 7;
        this.comparison = comparison;
        this.date = date;
    }

    /**
     * Case 2: toggles the holder's expanded state and then invokes this provider.
     */
    public ClickDispatcher2(OrderGroupViewHolder comparison, ResultProvider date) {
        this.id = 2;
        this.comparison = comparison;
        this.date = date;
    }

    /**
     * Case 6: dispatches an order type selector event for this item's entry type.
     */
    public ClickDispatcher2(OrderTypeSelectorBinder comparison, OrderTypeItem date) {
        this.id = 6;
        this.comparison = comparison;
        this.date = date;
    }

    /**
     * Case 0: reports this account's id and currency code to the holder's selection callback.
     */
    public ClickDispatcher2(AccountCardViewHolder comparison, AccountSummary date) {
        this.id = 0;
        this.comparison = comparison;
        this.date = date;
    }

    /**
     * Case 4: passes this watchlist to the holder's active watchlist click callback.
     */
    public ClickDispatcher2(WatchlistSelectorViewHolder comparison, WatchlistScreenData date) {
        this.id = 4;
        this.comparison = comparison;
        this.date = date;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                AccountCardViewHolder accountViewHolder = (AccountCardViewHolder) this.comparison;
                AccountSummary accountSummary = (AccountSummary) this.date;
                // Kotlin's checkNotNullParameter throws NullPointerException naming the parameter
                // when the value is null; the same checks guard most cases below.
                Intrinsics.checkNotNullParameter(accountViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(accountSummary, "$accountScreenData");
                accountViewHolder.getOnAccountSelected().invoke(accountSummary.getId(), accountSummary.getCurrencyCode());
                return;
            case 1:
                MenuAdapter menuAdapter = (MenuAdapter) this.comparison;
                MenuItem navigationTarget = (MenuItem) this.date;
                Intrinsics.checkNotNullParameter(menuAdapter, "this$0");
                Function1<MenuItem, Unit> onItemClick = menuAdapter.getOnItemClick();
                Intrinsics.checkNotNullExpressionValue(navigationTarget, "item");
                onItemClick.invoke(navigationTarget);
                return;
            case 2:
                OrderGroupViewHolder orderGroupViewHolder = (OrderGroupViewHolder) this.comparison;
                ResultProvider resultProvider = (ResultProvider) this.date;
                Intrinsics.checkNotNullParameter(orderGroupViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(resultProvider, "$toggle");
                // The binder holds the row state; if it is not set yet, the click throws
                // UninitializedPropertyAccessException for "state" instead of toggling.
                NetOrderListItemState netOrderListItemState = orderGroupViewHolder.getBinder();
                if (netOrderListItemState != null) {
                    // Flips expanded before the provider runs, so the provider sees the new value;
                    // for example false becomes true.
                    netOrderListItemState.setExpanded(!netOrderListItemState.getExpanded());
                    resultProvider.invoke();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("state");
                    throw null;
                }
            case 3:
                AllWatchlistSnackbar.Action action = (AllWatchlistSnackbar.Action) this.comparison;
                BaseTransientBottomBar snackbar = (Snackbar) this.date;
                Intrinsics.checkNotNullParameter(action, "$messageAction");
                Intrinsics.checkNotNullParameter(snackbar, "$snackbar");
                // The action callback runs before the snackbar is dismissed.
                action.getCallback().invoke();
                snackbar.dismiss();
                return;
            case 4:
                WatchlistSelectorViewHolder watchlistSelectorViewHolder = (WatchlistSelectorViewHolder) this.comparison;
                WatchlistScreenData watchlistScreenData = (WatchlistScreenData) this.date;
                Intrinsics.checkNotNullParameter(watchlistSelectorViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(watchlistScreenData, "$watchlist");
                watchlistSelectorViewHolder.getOnSelectActiveWatchlistClick().invoke(watchlistScreenData);
                return;
            case 5:
                FullWatchlistFragment fullWatchlistFragment = (FullWatchlistFragment) this.comparison;
                WatchlistScreenData editedWatchlist = (WatchlistScreenData) this.date;
                Intrinsics.checkNotNullParameter(fullWatchlistFragment, "this$0");
                // Reads the current edit mode subject at click time instead of keeping it in the
                // listener.
                WatchlistEditExchange editModeSubject = fullWatchlistFragment.getEditMode().get();
                Intrinsics.checkNotNullExpressionValue(editedWatchlist, "watchlist");
                editModeSubject.onEditModeSelected(new EditMode.Edit(editedWatchlist));
                return;
            case 6:
                // Unlike the other cases, this one runs no null checks before dispatching.
                BaseViewHolder2 orderTypeSelectorBinder = (OrderTypeSelectorBinder) this.comparison;
                OrderTypeItem orderTypeItem = (OrderTypeItem) this.date;
                orderTypeSelectorBinder.eventBus.dispatch(new OrderTypeSelectorEvent(orderTypeItem.entryType));
                return;
            // Any id outside 0 to 6 lands here; only the NumberKeyboardFragment overload, with id
            // 7, is meant to.
            default:
                NumberKeyboardFragment numberKeyboardFragment = (NumberKeyboardFragment) this.comparison;
                TextView textView = (TextView) this.date;
                Intrinsics.checkNotNullParameter(numberKeyboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$tv");
                numberKeyboardFragment.getModel().enter(textView.getText().toString());
                return;
        }
    }
}
