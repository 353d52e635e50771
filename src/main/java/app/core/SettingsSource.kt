package app.core

/** The settings that PositionsSource2 gives; its callers use no member of it. */
interface SettingsSource
