package app.core;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;

import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * The watchlist tab's navigation mapper of SwitchingAdapter (its kind 5), split out so the tab
 * builds without the hub's other kinds: each state of the tab's model becomes the direction the
 * tab's coordinator follows.
 */
public final class WatchlistNavigationMapper implements Function<WatchlistEditContract.WatchlistEditState, NavigationDirection> {
    private final Fragment coordinator;

    public WatchlistNavigationMapper(Fragment coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public NavigationDirection apply(WatchlistEditContract.WatchlistEditState state) {
        Intrinsics.checkNotNullParameter(state, "it");
        NavigationDirection command;
        if (Intrinsics.areEqual(state, WatchlistEditContract.WatchlistEditState.OpenWatchlist.INSTANCE)) {
            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_watchlist);
            command = new NavigationDirection.DXDirection(directions, null);
        } else if (Intrinsics.areEqual(state, WatchlistEditContract.WatchlistEditState.AddInstrument.INSTANCE)) {
            command = new NavigationDirection.DXDirection(new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_add_instrument), null);
        } else if (state instanceof WatchlistEditContract.WatchlistEditState.EditWatchlist) {
            EditMode mode = ((WatchlistEditContract.WatchlistEditState.EditWatchlist) state).mode;
            command = new NavigationDirection.DXDirection(new OpenEditWatchlistFlowDirections(mode, null), null);
        } else if (Intrinsics.areEqual(state, WatchlistEditContract.WatchlistEditState.AccountDetails.INSTANCE)) {
            command = new NavigationDirection.DXDirection(new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_account_details), null);
        } else if (Intrinsics.areEqual(state, WatchlistEditContract.WatchlistEditState.AllWatchlists.INSTANCE)) {
            View view = coordinator.getView();
            CardView selectButton;
            if (view == null) {
                selectButton = null;
            } else {
                selectButton = (CardView) view.findViewById(com.taldalin.dx.R.id.watchlist_select_button);
            }
            // This also turns a view of an unexpected type into null, so it takes the
            // plain-navigation path.
            if (!(selectButton instanceof CardView)) {
                selectButton = null;
            }
            NavigationDirection sharedTransition;
            if (selectButton == null) {
                sharedTransition = null;
            } else {
                Pair[] pairs = new Pair[1];
                String transitionName = coordinator.getString(com.taldalin.dx.R.string.watchlist_fragment_transition_name);
                pairs[0] = new Pair<>(selectButton, transitionName);
                FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(pairs);
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_all_watchlists);
                sharedTransition = new NavigationDirection.DXDirection(directions, extras);
            }
            command = sharedTransition == null
                    ? new NavigationDirection.DXDirection(new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_all_watchlists), null)
                    : sharedTransition;
        } else if (state instanceof WatchlistEditContract.WatchlistEditState.OpenInstrument) {
            String symbol = ((WatchlistEditContract.WatchlistEditState.OpenInstrument) state).symbol;
            command = new NavigationDirection.DXDirection(new OpenTradingScreenDirections(symbol, null), null);
        } else {
            // Any state not listed above throws, so adding a new edit state requires a
            // new branch here.
            if (!(state instanceof WatchlistEditContract.WatchlistEditState.SelectWatchlist)) {
                throw new NoWhenBranchMatchedException();
            }
            int watchlistId = ((WatchlistEditContract.WatchlistEditState.SelectWatchlist) state).watchlistId;
            command = new NavigationDirection.DXDirection(new OpenAccountBalancesDirections(watchlistId, null), null);
        }
        return command;
    }
}
