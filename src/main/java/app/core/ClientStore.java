/*
 * Only holds its RemoteClient, fixed at construction; it adds no behaviour of its own.
 */
package app.core;

/** The API client configuration that StoreHolder builds over a RemoteClient. */
public final class ClientStore implements ApiClientConfig {
    public final RemoteClient client;

    public ClientStore(RemoteClient client) {
        this.client = client;
    }
}
