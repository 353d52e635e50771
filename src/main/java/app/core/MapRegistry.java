/*
 * Holds a raw map of entries. The no-argument constructor gives a mutable HashMap, while the
 * boolean constructor ignores its argument and gives the immutable empty map shared as EMPTY.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapRegistry  {

    public static final MapRegistry EMPTY = new MapRegistry(true);
    public static volatile MapRegistry instance;
    public final Map entries;

    public MapRegistry() {
        this.entries = new HashMap();
    }

    public MapRegistry(boolean empty) {
        this.entries = Collections.emptyMap();
    }

}
