package app.core

/** An item that PositionsSource2 emits; its callers use no member of it. */
interface OrderOverview
