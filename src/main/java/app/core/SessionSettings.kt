package app.core

/** The settings that SessionFacade gives; its callers use no member of it. */
interface SessionSettings
