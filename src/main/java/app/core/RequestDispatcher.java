/*
 * Abstract hooks to prepare requests, judge result statuses and submit requests.
 */
package app.core;

public abstract class RequestDispatcher {
    public abstract PreparedRequest prepare (Object request);

    public abstract boolean canHandle (ResultStatus status);

    public abstract void submit (Object request);

}
