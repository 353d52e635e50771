/*
 * Immutable record of an entry whose equality and hash depend only on key; every other field is
 * carried along but ignored when comparing.
 */
package app.core;

public class CacheEntryKey {
    public final int type;
    public final String name;
    public final double value;
    public final int index;
    public final Object key;
    public final Object payload;
    public final long timestamp;

    public CacheEntryKey(int type, String name, double value, long extra, int index, long timestamp, Object key, Object payload) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.index = index;
        this.key = key;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    /**
     * Two entries with equal keys are equal even if type, name, value, index, timestamp or payload
     * differ; two null keys are equal too.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CacheEntryKey.class != obj.getClass()) {
            return false;
        }
        CacheEntryKey cacheEntryKey = (CacheEntryKey) obj;
        Object ownKey = this.key;
        Object otherKey = cacheEntryKey.key;
        return ownKey != null ? ownKey.equals(otherKey) : otherKey == null;
    }

    /**
     * Matches equals: a null key hashes to 0, otherwise to the key's own hash.
     */
    public int hashCode() {
        Object obj = this.key;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }
}
