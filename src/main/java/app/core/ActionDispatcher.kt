package app.core

/** The actions that ScreenComponent gives a screen; its callers use no member of it. */
interface ActionDispatcher
