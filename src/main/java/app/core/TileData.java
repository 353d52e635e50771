/*
 * Pairs an item with its account as untyped references; readers must cast both to the types they
 * expect.
 */
package app.core;

/**
 * What a tile shows (PositionTileView): its item and the account it belongs to.
 */
public final class TileData {
    public final Object item;
    public final Object account;

    public TileData(Object item, Object account) {
        this.item = item;
        this.account = account;
    }
}
