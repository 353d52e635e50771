/*
 * Undoes one listener registration when cancel is called, with the kind chosen by whichever
 * constructor ran. Kind 0 detaches a listener from a feed registry and can release the shared
 * feed, 1 removes an assembler observer, 2 to 4 unregister from a ToggleState's listeners, and 5
 * to 7 remove trading callbacks from a position-close exchange or a context position presenter.
 * target and argument are stored as Object and cast back in cancel, so each kind's types must
 * match its constructor.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl;

public final class ListenerCancelAction implements ListenerRegistration {
    /**
     * Set only by the constructors, in the range 0 to 7; for example, new
     * ListenerCancelAction(toggleState, toggleObserver) stores 3, so cancel unregisters that
     * observer from toggleState.listeners.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                {
                    // The registry and the listener to drop come from the action's primary and
                    // secondary values.
                    MultiActionListener action = (MultiActionListener) this.target;
                    DisposeHandle disposable = (DisposeHandle) this.argument;
                    FeedListenerRegistry registry = (FeedListenerRegistry) action.getPrimary();
                    Object listener = action.getSecondary();
                    ListenerSet listenerSet = registry.listenerSet;
                    // The listener leaves the set before the empty check, so removing the last one
                    // triggers the release below.
                    listenerSet.listeners.remove(listener);
                    // The empty check and the release run under the connection's lock; the inner
                    // lock on the same object is reentrant and adds no wait.
                    synchronized (registry.connection) {
                        // Release the feed once the last listener is gone.
                        if (registry.listenerSet.listeners.isEmpty()) {
                            FeedListenerRegistry.Connection connection = registry.connection;
                            synchronized (connection) {
                                AssemblerBase feed = connection.feed;
                                if (feed != null) {
                                    // The observer is detached before the feed is closed, and the
                                    // field is then cleared so the connection holds no closed
                                    // feed.
                                    feed.removeObserver(connection.listener);
                                }
                                AssemblerBase currentFeed = connection.feed;
                                if (currentFeed != null) {
                                    currentFeed.close();
                                }
                                connection.feed = null;
                            }
                        }
                    }
                    // The dispose handle is released whether or not the feed was closed.
                    disposable.dispose();
                    return;
                }
            case 1:
                {
                    AssemblerBase feed = (AssemblerBase) this.target;
                    AssemblerObserver listener = (AssemblerObserver) this.argument;
                    feed.removeObserver(listener);
                    return;
                }
            case 2:
                {
                    ToggleState toggleState = (ToggleState) this.target;
                    ErrorHandlerAdapter errorHandler = (ErrorHandlerAdapter) this.argument;
                    toggleState.listeners.unregister(errorHandler);
                    return;
                }
            case 3:
                {
                    ToggleState toggleState = (ToggleState) this.target;
                    ToggleObserver observer = (ToggleObserver) this.argument;
                    toggleState.listeners.unregister(observer);
                    return;
                }
            case 4:
                {
                    ToggleState toggleState = (ToggleState) this.target;
                    QuoteSubscriber subscriber = (QuoteSubscriber) this.argument;
                    toggleState.listeners.unregister(subscriber);
                    return;
                }
            case 5:
                {
                    PositionCloseExchangeImpl exchange = (PositionCloseExchangeImpl) this.target;
                    PositionCloseValidator validator = (PositionCloseValidator) this.argument;
                    exchange.model.removeCallback(validator);
                    return;
                }
            case 6:
                {
                    PositionCloseExchangeImpl exchange = (PositionCloseExchangeImpl) this.target;
                    TradingEventListener subscriber = (TradingEventListener) this.argument;
                    exchange.model.removeCallback(subscriber);
                    return;
                }
            // Kind 7, from the presenter constructor, lands here, as does any value outside 0 to
            // 6.
            default:
                {
                    ContextPositionPresenter presenter = (ContextPositionPresenter) this.target;
                    TradingEventListener listener = (TradingEventListener) this.argument;
                    presenter.model.removeCallback(listener);
                    return;
                }
        }
    }

    /**
     * The constructors are overloaded only by argument type, so passing a null literal as the
     * second argument is ambiguous at compile time.
     */
    public ListenerCancelAction(PositionCloseExchangeImpl positionCloseExchangeImpl, PositionCloseValidator positionCloseValidator) {
        this.kind = 5;
        this.target = positionCloseExchangeImpl;
        this.argument = positionCloseValidator;
    }

    public ListenerCancelAction(PositionCloseExchangeImpl positionCloseExchangeImpl, TradingEventListener positionCloseSubscriber) {
        this.kind = 6;
        this.target = positionCloseExchangeImpl;
        this.argument = positionCloseSubscriber;
    }

    public ListenerCancelAction(ContextPositionPresenter contextPositionPresenter, TradingEventListener positionChangedListener) {
        this.kind = 7;
        this.target = contextPositionPresenter;
        this.argument = positionChangedListener;
    }

    public ListenerCancelAction(ToggleState toggleState, ErrorHandlerAdapter errorHandlerAdapter) {
        this.kind = 2;
        this.target = toggleState;
        this.argument = errorHandlerAdapter;
    }

    public ListenerCancelAction(ToggleState toggleState, ToggleObserver toggleObserver) {
        this.kind = 3;
        this.target = toggleState;
        this.argument = toggleObserver;
    }

    public ListenerCancelAction(ToggleState toggleState, QuoteSubscriber quoteSubscriber) {
        this.kind = 4;
        this.target = toggleState;
        this.argument = quoteSubscriber;
    }

    public ListenerCancelAction(MultiActionListener multiActionListener, DisposeHandle disposeHandle) {
        this.kind = 0;
        this.target = multiActionListener;
        this.argument = disposeHandle;
    }

    public ListenerCancelAction(AssemblerBase feed, AssemblerObserver feedListener) {
        this.kind = 1;
        this.target = feed;
        this.argument = feedListener;
    }
}
