/*
 * Touch listener tying a watchlist row's view holder to its adapter's callback. The constructor
 * used fixes mode and the adapter and holder types, and on a press onTouch invokes that adapter's
 * callback with the holder. Mode 0 calls WatchlistAdapter's onActionClick, and mode 1 calls
 * WatchlistAdapter2's onItemBound.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderTouchListener implements View.OnTouchListener {
  /**
   * Selects the casts in onTouch; owner and viewHolder must match the constructor that set it.
   */
  public final int mode;
  public final Object owner;
  public final Object viewHolder;

  public ViewHolderTouchListener(WatchlistAdapter watchlistAdapter, WatchlistSelectorViewHolder watchlistSelectorViewHolder) {
    this.mode = 0;
    this.owner = watchlistAdapter;
    this.viewHolder = watchlistSelectorViewHolder;
  }

  public ViewHolderTouchListener(WatchlistAdapter2 watchlistAdapter2, WatchlistScreenViewHolder watchlistScreenViewHolder) {
    this.mode = 1;
    this.owner = watchlistAdapter2;
    this.viewHolder = watchlistScreenViewHolder;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    switch(mode) {
      case 0: {
        WatchlistAdapter watchlistAdapter = (WatchlistAdapter)(this.owner);
        WatchlistSelectorViewHolder watchlistSelectorViewHolder = (WatchlistSelectorViewHolder)(this.viewHolder);
        Intrinsics.checkNotNullParameter(watchlistAdapter, "this$0");
        Intrinsics.checkNotNullParameter(watchlistSelectorViewHolder, "$viewHolder");
        // Masked action 0 is ACTION_DOWN, so the callback fires once at the start of a gesture,
        // not on move or release.
        if(motionEvent.getActionMasked() == 0) {
          watchlistAdapter.getOnActionClick().invoke(watchlistSelectorViewHolder);
          return true;
        }
        // Every event is consumed, so the view's own onTouchEvent, including its click handling,
        // never runs while this listener is set.
        return true;
      }
      default: {
        WatchlistAdapter2 watchlistAdapter2 = (WatchlistAdapter2)(this.owner);
        WatchlistScreenViewHolder watchlistScreenViewHolder = (WatchlistScreenViewHolder)(this.viewHolder);
        Intrinsics.checkNotNullParameter(watchlistAdapter2, "this$0");
        Intrinsics.checkNotNullParameter(watchlistScreenViewHolder, "$viewHolder");
        if(motionEvent.getActionMasked() == 0) {
          watchlistAdapter2.getOnItemBound().invoke(watchlistScreenViewHolder);
          return true;
        }
        return true;
      }
    }
  }
}
