package app.core

/** The order source that OrderListenerRegistry gives; its callers use no member of it. */
interface PositionHeaderState
