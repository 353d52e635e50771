package app.core;

/**
 * Factory to create a {@link TransportBackend}.
 */
public interface TransportFactory 
{
    TransportBackend create( com.google.android.datatransport.runtime.backends.c backend);
}
