/*
 * Provider that builds a new ContextService each time get() is called. On every call it pulls a
 * fresh Context and ServiceConfig from its two injected providers, not once at construction, so
 * each service reflects the providers' current values.
 */
package app.core;

import android.content.Context;

public final class ContextServiceFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<ServiceConfig> dataProvider;

    public ContextServiceFactory(Provider<Context> contextProvider, Provider<ServiceConfig> dataProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        Object data = this.dataProvider.get();
        return new ContextService(context, (ServiceConfig) data);
    }
}
