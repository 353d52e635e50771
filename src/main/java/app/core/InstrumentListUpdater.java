/*
 * Used as an RxJava mapper. apply() takes the emitted WatchlistWithInstruments2 and builds a new
 * one from its description data, with the instrument list chosen by mode. It returns the owner's
 * persist() stream for that watchlist, with a LogInstrumentsAction run once the stream completes.
 * The owner and the instrument list are fixed at construction and reused on every apply.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

/**
 * Mapper for a watchlist with instruments. Mode 0 appends the held instruments to the watchlist's
 * existing ones; any other mode replaces them. The result is persisted and logged.
 */
public final class InstrumentListUpdater implements Function {
  /**
   * Only 0 selects append; every other value replaces.
   */
  public final int mode;
  public final WatchlistInstrumentsManager owner;
  public final List instruments;

  public InstrumentListUpdater(WatchlistInstrumentsManager watchlistInstrumentsManager, List list, int i) {
    this.mode = i;
    this.owner = watchlistInstrumentsManager;
    this.instruments = list;
  }

  @Override
  public final Object apply(Object obj) {
    switch(mode) {
      case 0: {
        WatchlistInstrumentsManager watchlistInstrumentsManager = this.owner;
        List instruments = this.instruments;
        WatchlistWithInstruments2 watchlistWithInstruments = (WatchlistWithInstruments2)obj;
        Intrinsics.checkNotNullParameter(watchlistInstrumentsManager, "this$0");
        Intrinsics.checkNotNullParameter(instruments, "$instruments");
        Intrinsics.checkNotNullParameter(watchlistWithInstruments, "it");
        // A copy, so adding to it leaves the input watchlist's list untouched; e.g. existing [A,
        // B] plus held [C] gives [A, B, C], and duplicates are kept.
        List elements = new ArrayList(watchlistWithInstruments.getInstruments());
        elements.addAll(instruments);
        // Starts from the input's list, which setInstruments overwrites on the next line.
        WatchlistWithInstruments2 watchlist = new WatchlistWithInstruments2(watchlistWithInstruments.getWatchlistDescriptionData(), watchlistWithInstruments.getInstruments());
        watchlist.setInstruments(new ArrayList<>(elements));
        // Logging waits for persist to complete and receives only the appended instruments.
        return watchlistInstrumentsManager.persist(watchlist).doOnComplete(new LogInstrumentsAction(instruments, 2)::run);
      }
      default: {
        WatchlistInstrumentsManager watchlistInstrumentsManager2 = this.owner;
        List modified = this.instruments;
        WatchlistWithInstruments2 watchlistWithInstruments2 = (WatchlistWithInstruments2)obj;
        Intrinsics.checkNotNullParameter(watchlistInstrumentsManager2, "this$0");
        Intrinsics.checkNotNullParameter(modified, "$modified");
        Intrinsics.checkNotNullParameter(watchlistWithInstruments2, "it");
        WatchlistWithInstruments2 watchlist2 = new WatchlistWithInstruments2(watchlistWithInstruments2.getWatchlistDescriptionData(), watchlistWithInstruments2.getInstruments());
        // The input's instruments are discarded: existing [A, B] with modified [C] becomes [C].
        // The copy keeps later changes to the held list out of the saved watchlist.
        watchlist2.setInstruments(new ArrayList<>(modified));
        return watchlistInstrumentsManager2.persist(watchlist2).doOnComplete(new LogInstrumentsAction(modified, 0)::run);
      }
    }
  }
}
