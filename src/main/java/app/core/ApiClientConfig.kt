package app.core

/** What PipestoneClientConfig and StoreHolder give as an API client configuration; its callers use no member of it. */
interface ApiClientConfig
