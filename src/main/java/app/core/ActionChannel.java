package app.core;

/**
 * Sends one-shot actions of one request type; each result comes back to the callback given with
 * its request.
 */
public interface ActionChannel<X extends TransferObject, Y extends TransferObject> {

    /**
     * Queues the request for the next packet.
     *
     * @return the action id the result will carry
     */
    int send(X request, RequestObserver<X, Y> callback);
}
