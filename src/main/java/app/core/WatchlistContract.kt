package app.core

public interface WatchlistContract {
  public val state: DetailsHeaderSource<State>

  public val effects: DetailsHeaderSource<DetailsHeader.Effect>

  public val watchlists: WatchlistsSource

  public val actions: StatefulComponent

  public val navigation: PositionSizeViewModel

  public fun refresh()

  /**
   * The screen moves through Idle, then Loading, then Content; only Content carries data.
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
