package app.core

/** A filter that PositionsSource2 takes; its callers use no member of it. */
interface FilterOption
