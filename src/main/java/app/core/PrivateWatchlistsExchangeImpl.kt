/*
 * Wraps the watchlist view model for the private watchlists tab. Each operation calls the view
 * model, publishes a WatchlistChange on success, and lets ErrorMapper decide which errors end as
 * plain completion. State comes straight from the view model. Changes and events go out through
 * two PublishSubjects, which drop anything sent before a subscriber attaches.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.Unit

/**
 * The private watchlists tab over the watchlists view model: every change it makes is published on
 * [changeSubject] (a failure as [WatchlistChange.Failure]) for the screen's snackbar, and
 * [openEditor] opens the watchlist editor.
 */
class PrivateWatchlistsExchangeImpl(
    val viewModel: WatchlistViewModel,
    private val nameGenerator: TemplateRenderer,
    private val allWatchlistsModel: WatchlistViewModelContract,
    val openEditor: (EditMode) -> Unit
) : WatchlistExchange {

    @JvmField
    val changeSubject: PublishSubject<WatchlistChange> = PublishSubject.create()

    val events: PublishSubject<WatchlistEvent> = PublishSubject.create()

    fun emit(change: WatchlistChange) {
        changeSubject.onNext(change)
    }

    /**
     * Same as emit; both push into changeSubject.
     */
    fun onChange(change: WatchlistChange) = emit(change)

    override fun observeState(): Observable<PrivateWatchlistState> = viewModel.getState()

    override fun observeUpdates(): Observable<WatchlistChange> = changeSubject

    override fun observeEvents(): Observable<WatchlistEvent> = events

    override fun onOrderChange(descriptors: ListOfWatchlistSortingDescriptors) {
        viewModel.setSortingDescriptors(descriptors)
    }

    override fun onSelectActiveWatchlistClick(watchlist: WatchlistScreenData) {
        // The view model is updated before MultiActionListener runs with the same watchlist.
        viewModel.render(watchlist)
        MultiActionListener(this, watchlist).run()
    }

    /**
     * Returned cold, so nothing is deleted until the caller subscribes. The Deleted change follows
     * completion; errors for which ErrorMapper returns true end as completion, and the rest still
     * propagate.
     */
    override fun deleteWatchlist(watchlist: WatchlistScreenData): Completable =
        viewModel.deleteWatchlist(watchlist)
            .doOnComplete { emit(WatchlistChange.Deleted(watchlist)) }
            .onErrorComplete(ErrorMapper(this, 1))

    /**
     * Unlike delete and duplicate, rename subscribes itself and returns nothing, so the caller
     * cannot observe when it finishes.
     */
    override fun renameWatchlist(watchlist: WatchlistScreenData, newName: String) {
        viewModel.renameWatchlist(watchlist, newName)
            .doOnComplete { emit(WatchlistChange.Renamed(watchlist.name, newName)) }
            .onErrorComplete(ErrorMapper(this, 3))
            .subscribe()
    }

    /**
     * The copy gets a name not yet in use, made from the source's name.
     */
    override fun duplicate(watchlist: WatchlistScreenData, existingNames: List<String>): Completable {
        // existingNames comes from the caller, so only names listed there are avoided.
        val name = nameGenerator.render(watchlist.name, existingNames)
        // doOnSuccess gets the created watchlist from the Single and pairs it with the source in
        // Duplicated; ignoreElement then drops the value.
        return viewModel.duplicateWatchlist(watchlist, name)
            .doOnSuccess { emit(WatchlistChange.Duplicated(watchlist, it)) }
            .ignoreElement()
            .onErrorComplete(ErrorMapper(this, 2))
    }

    /**
     * An empty private watchlist is created under a name not yet in use and opened in the editor,
     * which names and fills it.
     */
    override fun onCreate(existingNames: List<String>, defaultName: String) {
        val name = nameGenerator.render("", existingNames, defaultName)
        // Subscribed here with both handlers, so a failed create becomes a Failure change rather
        // than an unhandled error; on success the created watchlist goes to MultiActionListener
        // built with the names list.
        viewModel.createFromInstrumentsSingle(
            WatchlistWithInstruments(WatchlistScreenData(name, false, WatchlistType.PRIVATE, 0), emptyList())
        ).subscribe(
            { created -> MultiActionListener(this, existingNames).apply(created) },
            { emit(WatchlistChange.Failure(it)) }
        )
    }
}
