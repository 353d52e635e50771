/*
 * Describes what a watchlist-related screen's logic exposes: a reactive state stream, an effects
 * source, further observables and collaborators, and a refresh call.
 */
package app.core

import io.reactivex.Observable

public interface WatchlistContract {
  public val state: Observable<State>

  public fun getEffects(): DetailsHeaderSource

  public val orderEditorStateObservable: Observable<TextMessage>

  public val detailsProvider: StatefulComponent

  public val interactor: PositionSizeViewModel

  public fun refresh()

  /**
   * Only Content carries data; Idle and Loading are singletons with no fields.
   */
  public sealed class State {
    public object Idle : State()

    public object Loading : State()

    public data class Content(
      public val margin: TextViewState,
      public val positionQuantity: String
    ) : State()
  }
}
