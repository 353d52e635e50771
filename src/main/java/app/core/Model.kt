package app.core

/** What ModelProvider2 hands out; its callers use no member of it. */
interface Model
