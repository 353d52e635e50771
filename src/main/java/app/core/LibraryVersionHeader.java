/*
 * Builds a space-separated name/version string from a fixed set of library versions. Each describe
 * call then appends the versions the listener registry holds at that moment.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class LibraryVersionHeader implements Describable {
    public final String header;
    public final ListenerRegistry provider;

    public LibraryVersionHeader(Set<LibraryVersion> set, ListenerRegistry listenerRegistry) {
        this.header = joinScopes(set);
        this.provider = listenerRegistry;
    }

    /**
     * Example: entries a 1.0 and b 2 give "a/1.0 b/2", and an empty set gives an empty string.
     * Order follows the set's iterator.
     */
    public static String joinScopes(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion next = it.next();
            sb.append(next.getName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String describe() {
        Set<LibraryVersion> set;
        ListenerRegistry listenerRegistry = this.provider;
        synchronized (listenerRegistry.listeners) {
            set = Collections.unmodifiableSet(listenerRegistry.listeners);
        }
        // With no registry entries the header is returned alone, so no trailing space is added.
        if (set.isEmpty()) {
            return this.header;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.header);
        sb.append(' ');
        ListenerRegistry listenerRegistry2 = this.provider;
        // The registry is read again under its lock, so entries added since the first read are
        // included.
        synchronized (listenerRegistry2.listeners) {
            set = Collections.unmodifiableSet(listenerRegistry2.listeners);
        }
        sb.append(joinScopes(set));
        return sb.toString();
    }
}
