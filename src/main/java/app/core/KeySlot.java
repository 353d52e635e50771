/*
 * Immutable record that pairs a key and its value holder with an int slot, which is stored from
 * the constructor's bucketIndex argument.
 */
package app.core;

public final class KeySlot {
    public final SlotKey key;
    public final int slot;
    public final ValueHolder holder;

    public KeySlot(SlotKey key, int bucketIndex, ValueHolder holder) {
        this.key = key;
        this.slot = bucketIndex;
        this.holder = holder;
    }

}
