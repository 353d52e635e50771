/*
 * Applies three kinds of UI update to a full watchlist fragment, choosing the handler by the case
 * number given at construction. Case 0 takes a toolbar state and updates the selected-account view
 * and the expand and collapse buttons. Case 1 takes a watchlist state, toggles the add-instrument
 * view, the list and the add button, then hands the items to the adapter. Any other number takes
 * screen data and refreshes the name and the edit button. A null toolbar ends the paths that use
 * it with an uninitialized-property exception.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class WatchlistUpdateConsumer implements Consumer2 {
    /**
     * Selects the branch in accept; each incoming value must be the type that branch casts to, or
     * accept throws ClassCastException.
     */
    public final int caseId;
    public final FullWatchlistFragment fragment;

    @Override
    public void accept(Object obj) {
        WatchlistType watchlistType = WatchlistType.PRIVATE;
        int i = this.caseId;
        boolean editable = false;
        // fabVisible starts at 1 and listVisibility at 8 (View.GONE); case 1 moves each away from
        // its default depending on the state.
        int fabVisible = 1;
        int listVisibility = 8;
        switch (i) {
            case 0:
                FullWatchlistFragment fullWatchlistFragment = this.fragment;
                WatchlistToolbarController.ToolbarState toolbarState = (WatchlistToolbarController.ToolbarState) obj;
                Intrinsics.checkNotNullParameter(fullWatchlistFragment, "this$0");
                WatchlistToolbarController watchlistToolbarController = fullWatchlistFragment.toolbar;
                // A null toolbar raises the Kotlin uninitialized-property exception, so the
                // following throw null is never reached.
                if (watchlistToolbarController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(toolbarState, "it");
                watchlistToolbarController.getSelectedAccountView().updateState(toolbarState.getSelectedAccountToolbarViewState());
                ViewExtensionsKt.setVisible(watchlistToolbarController.getExpandButton(), toolbarState.getExpandButtonVisibility());
                ViewExtensionsKt.setVisible(watchlistToolbarController.getCollapseButton(), toolbarState.getCollapseButtonVisibility());
                return;
            case 1:
                FullWatchlistFragment fullWatchlistFragment2 = this.fragment;
                WatchlistState state = (WatchlistState) obj;
                Intrinsics.checkNotNullParameter(fullWatchlistFragment2, "this$0");
                View view = fullWatchlistFragment2.getBinding().addInstrumentButton;
                Intrinsics.checkNotNullExpressionValue(view, "binding.addInstrumentHintContainer");
                // The add-instrument view is VISIBLE (0) only when the item list is empty, the
                // mirror of the list view below; zero items shows it and hides the list.
                view.setVisibility(state.items.isEmpty() ? 0 : 8);
                View view2 = fullWatchlistFragment2.getBinding().watchlistView;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.watchlistView");
                if (!state.items.isEmpty()) {
                    listVisibility = 0;
                }
                view2.setVisibility(listVisibility);
                FloatingActionButton floatingActionButton = fullWatchlistFragment2.getBinding().fabAddInstrument;
                Intrinsics.checkNotNullExpressionValue(floatingActionButton, "binding.fabAddInstrument");
                // The add button stays visible only for a PRIVATE watchlist with at least one
                // item; an empty PRIVATE list or any other type sets fabVisible to 0 and hides it.
                if (!(state.watchlist.getType() == watchlistType && !state.items.isEmpty())) {
                    fabVisible = 0;
                }
                floatingActionButton.setVisibility(fabVisible != 0 ? 0 : 8);
                WatchlistItemAdapter adapter = fullWatchlistFragment2.adapter;
                List<WatchlistItemState> list = state.items;
                // Visibility is settled before the adapter receives the items; requireNonNull
                // throws NullPointerException if the adapter field is null.
                Objects.requireNonNull(adapter);
                Intrinsics.checkNotNullParameter(list, "data");
                adapter.setItems(list);
                return;
            // Any caseId other than 0 or 1 lands here, so every other number is handled as screen
            // data.
            default:
                FullWatchlistFragment fullWatchlistFragment3 = this.fragment;
                WatchlistScreenData watchlistScreenData = (WatchlistScreenData) obj;
                Intrinsics.checkNotNullParameter(fullWatchlistFragment3, "this$0");
                fullWatchlistFragment3.getBinding().watchlistSelectName.setText(watchlistScreenData.getName());
                WatchlistToolbarController watchlistToolbarController2 = fullWatchlistFragment3.toolbar;
                if (watchlistToolbarController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                // Only PRIVATE watchlists show the edit button; every other type gets GONE (8).
                if (watchlistScreenData.getType() == watchlistType) {
                    editable = true;
                }
                watchlistToolbarController2.getEditButton().setVisibility(editable ? 0 : 8);
                WatchlistToolbarController watchlistToolbarController3 = fullWatchlistFragment3.toolbar;
                if (watchlistToolbarController3 != null) {
                    // The old listener is cleared and then replaced by one that captures the
                    // current screen data, so a click acts on the latest name and type.
                    watchlistToolbarController3.getEditButton().setOnClickListener(null);
                    WatchlistToolbarController watchlistToolbarController4 = fullWatchlistFragment3.toolbar;
                    if (watchlistToolbarController4 != null) {
                        watchlistToolbarController4.getEditButton().setOnClickListener(new EditWatchlistClickListener(fullWatchlistFragment3, watchlistScreenData));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                throw null;
        }
    }

    /**
     * caseId is fixed here and chooses the branch on every accept; the fragment reference is kept
     * for as long as the consumer is.
     */
    public WatchlistUpdateConsumer(FullWatchlistFragment fullWatchlistFragment, int i) {
        this.caseId = i;
        this.fragment = fullWatchlistFragment;
    }
}
