/*
 * Returns a read-only snapshot, so later changes to the source map don't show through.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class UnmodifiableMaps {

    public static <K, V> Map<K, V> unmodifiableCopy(HashMap<K, V> map) {
        return Collections.unmodifiableMap(new HashMap<K, V>(map));
    }

}
