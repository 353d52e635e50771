package app.core

/** The status of an instrument that InstrumentInfo gives; its callers use no member of it. */
interface InstrumentStatus
