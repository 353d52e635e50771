/*
 * Both methods get the request back, so one observer can serve many requests.
 */
package app.core;

/**
 * Told the outcome of one action: its result, or that the connection was lost before it came.
 */
public interface RequestObserver<X, Y> {
    void onPerformed(X request, Y response);

    void onLost(X request);
}
