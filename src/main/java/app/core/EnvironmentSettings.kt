package app.core

/** The environment configuration that EnvironmentApi gives; its callers use no member of it. */
interface EnvironmentSettings
