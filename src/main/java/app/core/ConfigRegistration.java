/*
 * Keeps a connector builder and registers a listener bound to this object on the given host.
 */
package app.core;

public final class ConfigRegistration {
    
    public final ConnectorService.Builder builder;

    public ConfigRegistration(ListenerHost results, ConnectorService.Builder builder) {
        // Set before the listener is added, because the listener already receives this instance.
        this.builder = builder;
        results.addListener(new ConfigResultListener(this));
    }

}
