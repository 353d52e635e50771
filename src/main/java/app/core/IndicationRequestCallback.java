/*
 * Every outcome of an observed request sends the state given at construction to the indicator. A
 * performed request then reaches the subclass through onResult, while a lost one stops there with
 * no further callback.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.generic.ConnectionIndicator;

import core.IndicationState;

/**
 * The outcome of a request shown under an indication: whatever the outcome, the indication of
 * that state is taken down first; a result then goes on to onResult.
 */
public abstract class IndicationRequestCallback<X, Y> implements RequestObserver<X, Y> {
    public final ConnectionIndicator indicator;
    public final IndicationState state;

    public IndicationRequestCallback(ConnectionIndicator indicator, IndicationState state) {
        this.indicator = indicator;
        this.state = state;
    }

    public abstract void onResult(X request, Y response);

    @Override
    public void onPerformed(X request, Y response) {
        // This runs before onResult, so the indicator is already updated even if onResult throws.
        indicator.onStateUpdate(state);
        onResult(request, response);
    }

    @Override
    public void onLost(X request) {
        indicator.onStateUpdate(state);
    }
}
