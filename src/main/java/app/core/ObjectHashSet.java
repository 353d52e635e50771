/*
 * Hash set using open addressing and linear probing over a power-of-two array, where mask is the
 * length minus one and indexes wrap with & mask. add probes from the mixed hash of an element,
 * returns false if an equal element is already present, and doubles the table once size reaches
 * threshold. shiftKeys deletes the element at a given slot by pulling later probe-chain entries
 * back, so lookups never stop at a false gap. Null elements cannot be stored because hashCode is
 * called on them.
 */
package app.core;

import io.reactivex.internal.util.Pow2;

public final class ObjectHashSet<T> {
    public T[] table;
    public int mask;
    public int size;
    public int threshold;

    public boolean add(T t) {
        T[] keys = table;
        int m = mask;
        int idx = m & hash(t.hashCode());
        T other = keys[idx];
        insert:
        {
            if (other != null) {
                if (other.equals(t)) {
                    return false;
                }
                do {
                    idx = (idx + 1) & m;
                    other = keys[idx];
                    if (other == null) {
                        break insert;
                    }
                } while (!other.equals(t));
                return false;
            }
        }
        keys[idx] = t;
        int s = size + 1;
        size = s;
        // Growth rehashes every element into a table twice as large, and the new threshold uses
        // 0.75 whatever load factor the constructor got; e.g. 16 slots at threshold 12 grow on the
        // twelfth add to 32 slots with threshold 24.
        if (s >= threshold) {
            T[] old = table;
            int n = old.length;
            int newN = n << 1;
            int newM = newN - 1;
            Object[] newTable = new Object[newN];
            while (true) {
                int s2 = s - 1;
                if (s != 0) {
                    // Walks the old table downward, skipping empty slots; s counts the elements
                    // still to move, so the scan stops after the last one.
                    for (; old[--n] == null; ) {
                    }
                    int idx2 = hash(old[n].hashCode()) & newM;
                    if (newTable[idx2] != null) {
                        do {
                            idx2 = (idx2 + 1) & newM;
                        } while (newTable[idx2] != null);
                    }
                    newTable[idx2] = old[n];
                    s = s2;
                } else {
                    this.mask = newM;
                    float fillFactor = 0.75f;
                    this.threshold = (int) (((float) newN) * fillFactor);
                    this.table = (T[]) newTable;
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Precondition: keys[pos] holds the element to remove, and keys and mask are the live table
     * and mask; size is decremented up front.
     */
    public boolean shiftKeys(int pos, T[] keys, int mask) {
        size--;
        while (true) {
            int next = pos + 1;
            while (true) {
                next &= mask;
                T other = keys[next];
                if (other == null) {
                    keys[pos] = null;
                    return true;
                }
                int slot = hash(other.hashCode()) & mask;
                // Move the entry back when its home slot does not lie cyclically in (pos, next]
                if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
                    keys[pos] = other;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }

    public static int hash(int i) {
        // Multiplies by the 32-bit golden-ratio constant 0x9E3779B9 and folds the high half into
        // the low half, so the low bits kept by the mask depend on the whole hash code.
        int h = i * -1640531527;
        return h ^ (h >>> 16);
    }

    public ObjectHashSet(int maxSize, float loadFactor) {
        // maxSize is rounded up to a power of two, e.g. 10 becomes 16, giving threshold 12 at load
        // factor 0.75.
        int capacity = Pow2.roundToPowerOfTwo(maxSize);
        mask = capacity - 1;
        threshold = (int) (loadFactor * capacity);
        table = (T[]) new Object[capacity];
    }
}
