/*
 * Holds a single ClientStore built from the given RemoteClient, exposed as an ApiClientConfig.
 */
package app.core;

public final class StoreHolder  
{
    public final ApiClientConfig store;

    public StoreHolder( RemoteClient client )
    { this.store = new ClientStore( client ); }
}
