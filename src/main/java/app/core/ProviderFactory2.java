/*
 * Packs three object recipes into one Provider2, and the constructor that ran decides which one
 * applies; get() switches on kind to build the object. The two argument fields hold different
 * types for each kind, so each branch casts them back to what its constructor stored.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

public final class ProviderFactory2 implements Provider2  {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public ProviderFactory2(Context context, String componentName) {
        this.kind = 2;
        this.firstArg = context;
        this.secondArg = componentName;
    }

    public ProviderFactory2(ComponentOwner client, Context context) {
        this.kind = 0;
        this.secondArg = client;
        this.firstArg = context;
    }

    public ProviderFactory2(StateSink stateSink, SinkEnvironment environment) {
        this.kind = 1;
        this.secondArg = stateSink;
        this.firstArg = environment;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                ComponentOwner client = (ComponentOwner) this.secondArg;
                Context context = (Context) this.firstArg;
                // Kind 0 builds a new ComponentController on each call from the context, the
                // owner's key and the owner's EventSink component.
                return new ComponentController(
                        context,
                        client.getKey(),
                        client.components.get(EventSink.class));
            }

            case 1: {
                StateSink stateSink = (StateSink) this.secondArg;
                SinkEnvironment environment = (SinkEnvironment) this.firstArg;
                int version = StateSink.VERSION;
                // Kind 1 requires a non-null sink, then hands a SinkTask to the environment's
                // executor and returns whatever execute returns.
                Objects.requireNonNull(stateSink);
                return environment.executor.execute(new SinkTask(environment, stateSink));
            }

            default: {
                Context context = (Context) this.firstArg;
                String componentName = (String) this.secondArg;
                int heartbeatFlag = com.google.firebase.heartbeatinfo.a.f;
                // Any other kind constructs a new instance from the context and the component
                // name.
                return new com.google.firebase.heartbeatinfo.b(context, componentName);
            }
        }
    }
}
