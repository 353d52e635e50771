package app.core

/**
 * What a position allows: attached (protection) orders, which modifying needs, and closing by an
 * opposite position.
 */
data class PositionFlags(val canHaveAttachedOrders: Boolean, val hasCloseByPositions: Boolean)
