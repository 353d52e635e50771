package app.core;

import com.google.android.datatransport.runtime.backends.TransportBackend;

/**
 * Factory to create a {@link TransportBackend}.
 */
public interface TransportFactory 
{
    TransportBackend create( com.google.android.datatransport.runtime.backends.CreationContext backend);
}
