package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class WatchlistUpdateConsumer implements ResultConsumer {
    public final int caseId;
    public final FullWatchlistFragment fragment;

    @Override
    public void accept(Object obj) {
        WatchlistType watchlistType = WatchlistType.PRIVATE;
        int i = this.caseId;
        boolean editable = false;
        // Starts as 1 and is cleared to 0 unless the list is private and non-empty.
        int fabVisible = 1;
        // 8 is View.GONE; it changes to VISIBLE (0) when there are items.
        int listVisibility = 8;
        switch (i) {
            case 0:
                FullWatchlistFragment fullWatchlistFragment = this.fragment;
                WatchlistToolbarController.ToolbarState toolbarState = (WatchlistToolbarController.ToolbarState) obj;
                ValueSource[] kPropertyArr = FullWatchlistFragment.propertyReferences;
                Intrinsics.checkNotNullParameter(fullWatchlistFragment, "this$0");
                WatchlistToolbarController watchlistToolbarController = fullWatchlistFragment.toolbar;
                if (watchlistToolbarController == null) {
                    // A toolbar not yet assigned throws instead of returning quietly.
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(toolbarState, "it");
                watchlistToolbarController.selectedAccountView.bind(toolbarState.account);
                ViewExtensionsKt.setVisible(watchlistToolbarController.expandButton, toolbarState.expandVisible);
                ViewExtensionsKt.setVisible(watchlistToolbarController.collapseButton, toolbarState.collapseVisible);
                return;
            case 1:
                FullWatchlistFragment fullWatchlistFragment2 = this.fragment;
                WatchlistState state = (WatchlistState) obj;
                ValueSource[] kPropertyArr2 = FullWatchlistFragment.propertyReferences;
                Intrinsics.checkNotNullParameter(fullWatchlistFragment2, "this$0");
                View view = fullWatchlistFragment2.getBinding22().addInstrumentHintContainer;
                Intrinsics.checkNotNullExpressionValue(view, "binding.addInstrumentHintContainer");
                // The hint shows only for an empty list, always the opposite of the list view.
                view.setVisibility(state.items.isEmpty() ? 0 : 8);
                View view2 = fullWatchlistFragment2.getBinding22().watchlistView;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.watchlistView");
                if (!state.items.isEmpty()) {
                    listVisibility = 0;
                }
                view2.setVisibility(listVisibility);
                FloatingActionButton floatingActionButton = fullWatchlistFragment2.getBinding22().fabAddInstrument;
                Intrinsics.checkNotNullExpressionValue(floatingActionButton, "binding.fabAddInstrument");
                if (!(state.watchlist.type == watchlistType && !state.items.isEmpty())) {
                    fabVisible = 0;
                }
                // The add button shows only for a private watchlist that already has items; an
                // empty list uses the hint instead.
                floatingActionButton.setVisibility(fabVisible != 0 ? 0 : 8);
                WatchlistAdapter adapter = fullWatchlistFragment2.adapter;
                List<WatchlistItemState> list = state.items;
                Objects.requireNonNull(adapter);
                Intrinsics.checkNotNullParameter(list, "data");
                // Replaces the adapter data wholesale and redraws every row.
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
                return;
            default:
                FullWatchlistFragment fullWatchlistFragment3 = this.fragment;
                WatchlistScreenData watchlistScreenData = (WatchlistScreenData) obj;
                ValueSource[] kPropertyArr3 = FullWatchlistFragment.propertyReferences;
                Intrinsics.checkNotNullParameter(fullWatchlistFragment3, "this$0");
                fullWatchlistFragment3.getBinding22().titleText.setText(watchlistScreenData.name);
                WatchlistToolbarController watchlistToolbarController2 = fullWatchlistFragment3.toolbar;
                if (watchlistToolbarController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                // Only a private watchlist can be edited.
                if (watchlistScreenData.type == watchlistType) {
                    editable = true;
                }
                watchlistToolbarController2.editButton.setVisibility(editable ? 0 : 8);
                WatchlistToolbarController watchlistToolbarController3 = fullWatchlistFragment3.toolbar;
                if (watchlistToolbarController3 != null) {
                    // The old listener is dropped before the new one is bound to the current
                    // screen data.
                    watchlistToolbarController3.editButton.setOnClickListener(null);
                    WatchlistToolbarController watchlistToolbarController4 = fullWatchlistFragment3.toolbar;
                    if (watchlistToolbarController4 != null) {
                        watchlistToolbarController4.editButton.setOnClickListener(new EditWatchlistClickListener(fullWatchlistFragment3, watchlistScreenData));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                throw null;
        }
    }

    public WatchlistUpdateConsumer(FullWatchlistFragment fullWatchlistFragment, int i) {
        this.caseId = i;
        this.fragment = fullWatchlistFragment;
    }
}
