/*
 * Supplies the positions model to callers that depend on it.
 */
package app.core

public interface PositionsProvider {

    public fun getPositions(): PositionsModel

}
